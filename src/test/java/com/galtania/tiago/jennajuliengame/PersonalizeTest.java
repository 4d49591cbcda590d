/*
 * Tests PersonalizeMenu. A long press on a numbered button starts SelectSound for a result; the
 * chosen sound then labels that button and plays from it, also in a newly built PersonalizeMenu,
 * so the choice outlives the activity instance. A second test checks that the info dialog shown at
 * start stops appearing once its checkbox is ticked. Robolectric keeps the same application for a
 * whole test, which is what lets a later activity in the same test see an earlier one's choice.
 */
package com.galtania.tiago.jennajuliengame;

import static com.galtania.tiago.jennajuliengame.MainMenuTest.playing;
import static com.galtania.tiago.jennajuliengame.SoundListsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PersonalizeTest {

    @Before
    public void knowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void longPressAssignsASoundThatPlaysAndStays() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.personalizeimg).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        PersonalizeMenu personalize = Robolectric.buildActivity(PersonalizeMenu.class, next).setup().get();

        personalize.findViewById(R.id.btn3).performLongClick();
        ShadowActivity.IntentForResult pick = shadowOf(personalize).getNextStartedActivityForResult();
        assertEquals(SelectSound.class.getName(), pick.intent.getComponent().getClassName());
        // The button's number travels as the buttonId extra, 3 for btn3, with -1 meaning the extra
        // is missing.
        assertEquals(3, pick.intent.getIntExtra("buttonId", -1));

        SelectSound select = Robolectric.buildActivity(SelectSound.class, pick.intent).setup().get();
        // Index 2 is the third entry of SoundsGroup's list, the same sound checked below as
        // chosen.
        row(select, 2).performClick();
        select.findViewById(R.id.selectsoundbtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Robolectric never returns a result by itself, so the result SelectSound set is handed to
        // PersonalizeMenu's onActivityResult here.
        shadowOf(personalize).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Sound chosen = SoundsGroup.getInstance().sounds.get(2);
        Button btn3 = personalize.findViewById(R.id.btn3);
        assertEquals(chosen.getSoundName(), btn3.getText().toString());
        btn3.performClick();
        assertEquals(chosen.getSoundId(), playing(personalize));

        // A fresh activity, built without any intent, must still show and play the sound picked
        // earlier.
        PersonalizeMenu again = Robolectric.buildActivity(PersonalizeMenu.class).setup().get();
        btn3 = again.findViewById(R.id.btn3);
        assertEquals(chosen.getSoundName(), btn3.getText().toString());
        // btn0 was never given a sound in this test, and tapping it must leave mediaPlayer null.
        again.findViewById(R.id.btn0).performClick();
        assertNull(ReflectionHelpers.getField(again, "mediaPlayer"));
        btn3.performClick();
        assertEquals(chosen.getSoundId(), playing(again));
    }

    @Test
    public void infoDialogShowsUntilDontShowAgainIsTicked() {
        Robolectric.buildActivity(PersonalizeMenu.class).setup();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        ((CheckBox) info.findViewById(R.id.checkBox)).setChecked(true);
        // The box is ticked before the dialog closes, as a user would do it.
        info.dismiss();

        Robolectric.buildActivity(PersonalizeMenu.class).setup();
        // Starting the menu again opens no new dialog, so the latest dialog is still the first
        // one.
        assertEquals(info, ShadowDialog.getLatestDialog());
    }
}
