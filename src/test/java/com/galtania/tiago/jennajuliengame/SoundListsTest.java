/*
 * Tests the two list screens. SoundsMenu, reached from the play button, plays each tapped row and
 * releases the previous player, and pausing releases the last one. SelectSound lists every sound
 * exactly once, previews a row through that row's button, enables selection only after a row is
 * tapped, and marks only that row. The row helper idles the main looper so the RecyclerView is
 * laid out before a row's view is fetched; PersonalizeTest and ShareTest use it too.
 */
package com.galtania.tiago.jennajuliengame;

import static com.galtania.tiago.jennajuliengame.MainMenuTest.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundListsTest {

    @Before
    public void knowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void playOpensSoundsMenuWhoseRowsPlayOneAtATime() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.playimg).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SoundsMenu.class.getName(), next.getComponent().getClassName());

        ActivityController<SoundsMenu> controller = Robolectric.buildActivity(SoundsMenu.class, next).setup();
        SoundsMenu sounds = controller.get();
        List<Sound> group = SoundsGroup.getInstance().sounds;
        row(sounds, 0).performClick();
        MediaPlayer first = ReflectionHelpers.getField(sounds, "mediaPlayer");
        assertEquals(group.get(0).getSoundId(), playing(sounds));
        row(sounds, 1).performClick();
        assertEquals(group.get(1).getSoundId(), playing(sounds));
        // The first player reached END when the second row was tapped, so only one player was ever
        // live.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        controller.pause();
        assertNull(ReflectionHelpers.getField(sounds, "mediaPlayer"));
    }

    @Test
    public void selectListsEachSoundOncePreviewsAndSelectsOneRow() {
        // SelectSoundShare and SelectSound are each built once before the checked instance, so the
        // shared SoundsGroup is used three times and must not grow duplicate rows.
        Robolectric.buildActivity(SelectSoundShare.class).setup();
        Robolectric.buildActivity(SelectSound.class).setup();
        SelectSound select = Robolectric.buildActivity(SelectSound.class).setup().get();
        // The expected count is the total length of the rows of id_sound; rows of 3 and 5 entries
        // would give 8.
        int total = 0;
        for (int[] row : SoundsGroup.getInstance().id_sound) {
            total += row.length;
        }
        assertEquals(total, select.adapter.getItemCount());

        List<Sound> group = SoundsGroup.getInstance().sounds;
        Set<Integer> resources = new HashSet<>();
        for (Sound sound : group) {
            // Set.add returns false on a repeat, so a resource id listed twice fails with that
            // sound's file name as the message.
            assertTrue(sound.getFileName(), resources.add(sound.getSoundId()));
        }
        row(select, 2).findViewById(R.id.button).performClick();
        // The row's own button previews through the adapter, which holds that player, so the
        // adapter is what playing reads here.
        assertEquals(group.get(2).getSoundId(), playing(select.adapter));

        View selectButton = select.findViewById(R.id.selectsoundbtn);
        // Selecting stays disabled until a row is chosen.
        assertFalse(selectButton.isEnabled());
        row(select, 0).performClick();
        assertTrue(selectButton.isEnabled());
        row(select, 1).performClick();
        // Idling lets the rows rebind before their colors are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.TRANSPARENT, background(row(select, 0)));
        // Only the last tapped row keeps the highlight; the row tapped before it goes back to
        // transparent.
        assertEquals(Color.parseColor("#800ef2"), background(row(select, 1)));
    }

    /** The view of a row, laid out. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // helper suits rows near the top of the list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View view) {
        // The cast assumes a row's background is a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
