/*
 * Lists every sound of the shared SoundsGroup in a RecyclerView and plays whichever row is tapped.
 * The adapter calls onItemSelected with the tapped Sound. Each play first goes through
 * stopPlaying, which halts the adapter's own preview and releases the earlier MediaPlayer, so at
 * most one player exists. onPause and onStop run the same release, so nothing keeps sounding once
 * the screen is left.
 */
package com.galtania.tiago.jennajuliengame;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The soundboard: every sound of SoundsGroup in one list, a tapped row plays its sound.
 */
public class SoundsMenu extends AppCompatActivity implements SelectableViewHolder.OnItemSelectedListener {

    /**
     * Player for the current sound, or null when none is playing; only stopPlaying releases it,
     * and the tests read it by reflection under this exact name.
     */
    private MediaPlayer mediaPlayer;
    SelectableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sounds_menu);

        SoundsGroup soundsGroup = SoundsGroup.getInstance();
        // the group is a singleton, so only load its sounds once
        if (soundsGroup.sounds.isEmpty()) {
            soundsGroup.loadSounds();
        }

        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectableAdapter(this, soundsGroup.sounds, false);
        mRecyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 16));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(Sound sound) {
        // One sound at a time: a row's own preview stops too.
        stopPlaying();
        mediaPlayer = MediaPlayer.create(this, sound.getSoundId());
        mediaPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlaying();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlaying();
    }

    /**
     * Can run twice in a row, as onPause followed by onStop does, because the null check skips a
     * player that is already gone.
     */
    private void stopPlaying() {
        adapter.stopPlaying();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field is what makes the next call skip an already released player
            // instead of touching it again.
            mediaPlayer = null;
        }
    }
}
