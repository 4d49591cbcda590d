/*
 * Lets the user pick one sound from the shared SoundsGroup list and returns it to the calling
 * activity as a result. onCreate loads the sounds and shows them through a single-selection
 * SelectableAdapter, with the select button disabled. The adapter reports each tap to
 * onItemSelected, which records the sound and enables the button. Pressing the button puts the
 * chosen sound in an Intent and closes the screen. Pausing or stopping the screen halts any
 * preview the adapter is playing.
 */
package com.galtania.tiago.jennajuliengame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class SelectSoundShare extends AppCompatActivity implements SelectableViewHolder.OnItemSelectedListener {

    private List<Sound> soundList = new ArrayList<Sound>();
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    SelectableAdapter adapter;
    private Button selectButton;
    private Sound selectedSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sound);

        selectButton = findViewById(R.id.selectsoundbtn);
        // Stays disabled until onItemSelected runs, which is what guarantees selectedSound is
        // non-null when the click handler below reads it.
        selectButton.setEnabled(false);

        prepareSoundsData();

        mRecyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Must come after prepareSoundsData, because the adapter copies soundList into its own
        // Sound objects when it is built; false selects single-selection mode.
        adapter = new SelectableAdapter(this, soundList, false);
        mRecyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 16));
        mRecyclerView.setAdapter(adapter);


        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag on the adapter's copy before it is serialized, so the returned
                // Sound arrives unselected.
                selectedSound.setIsSelected(false);
                returnSound();
            }
        });

    }

    @Override
    public void onItemSelected(Sound sound) {

        selectedSound = sound;
        selectButton.setBackgroundResource(R.drawable.green_button_anim);
        selectButton.setEnabled(true);
    }

    /**
     * Fills soundList with the sounds of the shared SoundsGroup.
     */
    private void prepareSoundsData() {

        if(soundList.isEmpty()) {
            SoundsGroup soundsGroup = SoundsGroup.getInstance();
            // the group is a singleton, so only load its sounds once
            if (soundsGroup.sounds.isEmpty()) {
                soundsGroup.loadSounds();
            }
            soundList = soundsGroup.sounds;
        }
    }

    public void returnSound() {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putSerializable("new_sound", selectedSound);
        intent.putExtras(args);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.stopPlaying();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.stopPlaying();
    }
}
