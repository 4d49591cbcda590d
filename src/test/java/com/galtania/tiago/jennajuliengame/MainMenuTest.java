/*
 * Robolectric tests of MainMenu: the timed start animation and sounds, their cleanup on pause, and
 * the about and exit buttons. Private fields are read by name through ReflectionHelpers, so the
 * names slideUp, wobbleRight, wobbleLeft and mediaPlayer in MainMenu are part of what these tests
 * pin down. The static playing helper is shared with the other test classes to tell which raw
 * resource the current player was built from.
 */
package com.galtania.tiago.jennajuliengame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void knowMedia() {
        // Every data source reports 500 ms of length and 0 ms of preparation, so shadow players
        // can be created and started instead of rejecting media they know nothing about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void startWobblesBothAndPlaysJennaAtFourSeconds() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        assertTrue(animation(menu, "slideUp").hasStarted());
        assertFalse(animation(menu, "wobbleRight").hasStarted());

        // The main looper only advances when told, so this moves time by exactly two seconds and
        // fires the first scheduled step: the right wobble plus one of three cough sounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(animation(menu, "wobbleRight").hasStarted());
        // The sound is drawn from a set, so the test accepts any member rather than one fixed
        // resource.
        assertTrue(Arrays.asList(R.raw.cough1, R.raw.cough2, R.raw.cough4).contains(playing(menu)));

        // Two more seconds, four in all, bring the left wobble and one of four other sounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(animation(menu, "wobbleLeft").hasStarted());
        assertTrue(Arrays.asList(R.raw.julien4, R.raw.virgo2, R.raw.ew4, R.raw.ew6).contains(playing(menu)));
    }

    @Test
    public void leavingStopsTheSoundAndJennasTurn() {
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
        MainMenu menu = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The player from the two-second step is kept here because pausing clears the field.
        MediaPlayer player = ReflectionHelpers.getField(menu, "mediaPlayer");

        controller.pause();
        // Three more seconds pass the four-second mark, so a step left scheduled after the pause
        // would have started wobbleLeft by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // END is the shadow state after release(), so the pause released the player and did not
        // only stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(animation(menu, "wobbleLeft").hasStarted());
        assertNull(ReflectionHelpers.getField(menu, "mediaPlayer"));
    }

    @Test
    public void aboutOpensAboutMenuAndExitCloses() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.aboutimg).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AboutMenu.class.getName(), next.getComponent().getClassName());

        AboutMenu about = Robolectric.buildActivity(AboutMenu.class, next).setup().get();
        // The about text is expected to be the root view of the layout, the first child of the
        // content frame.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("sounds"));

        menu.findViewById(R.id.exitimg).performClick();
        assertTrue(menu.isFinishing());
    }

    private static Animation animation(MainMenu menu, String name) {
        return ReflectionHelpers.getField(menu, name);
    }

    /**
     * Static and package-visible so PersonalizeTest and SoundListsTest can reuse it; it takes any
     * object with a mediaPlayer field, an adapter included.
     */
    static int playing(Object activity) {
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        return shadowOf(player).getSourceResId();
    }
}
