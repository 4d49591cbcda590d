/*
 * Lets the user pick one sound for a given personalized button and saves it. It reads the button
 * index from the launching Intent and the current fourteen-slot list from the "User" preferences.
 * It then shows the sounds of the SoundsGroup singleton in a RecyclerView whose adapter reports a
 * pick through onItemSelected. The select button stays disabled until a pick arrives; pressing it
 * stores the sound in that slot, writes the list back as JSON and finishes with the index and
 * sound as an OK result.
 */
package com.galtania.tiago.jennajuliengame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectSound extends AppCompatActivity implements SelectableViewHolder.OnItemSelectedListener {

    private int buttonId;
    private Sound selectedSound;
    private Button selectButton;
    private ArrayList<Sound> userPersonalizedSounds = new ArrayList<>();

    private List<Sound> soundList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    SelectableAdapter adapter;
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sound);

        // Fourteen placeholders so set(buttonId, ...) works for indexes 0 to 13 when no list has
        // been stored.
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);
        userPersonalizedSounds.add(null);

        selectButton = findViewById(R.id.selectsoundbtn);
        // Stays disabled until onItemSelected sets selectedSound, so the click handler below never
        // runs with it unset.
        selectButton.setEnabled(false);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing.
        buttonId = intent.getIntExtra("buttonId", 0);

        // Reads the stored slots first, so saving keeps the other buttons' sounds and changes only
        // the slot at buttonId.
        loadSoundList();
        prepareSoundsData();

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SelectableAdapter(this, soundList, false);

        mRecyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 16));
        mRecyclerView.setAdapter(adapter);

        selectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Clears the selection flag before the sound is written to JSON and put into the
                // result.
                selectedSound.setIsSelected(false);
                // buttonId must be within the list's size, which is 0 to 13 for the placeholder
                // list.
                userPersonalizedSounds.set(buttonId, selectedSound);
                saveSoundList();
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
     * soundList is empty for a new instance, so this takes the list held by the SoundsGroup
     * instance, loading it only the first time.
     */
    private void prepareSoundsData() {
        if (soundList.isEmpty())
        {
            SoundsGroup group = SoundsGroup.getInstance();
            if (group.sounds.isEmpty()) {
                group.loadSounds();
            }
            soundList = group.sounds;
        }
    }

    private void loadSoundList() {
        SharedPreferences appSharedPrefs = getSharedPreferences("User", MODE_PRIVATE);
        Gson gson = new Gson();
        try {
            String jsonFavoriteSounds = appSharedPrefs.getString("sounds", "");
            Type soundListType = new TypeToken<ArrayList<Sound>>(){}.getType();
            ArrayList<Sound> recoverFavorites = gson.fromJson(jsonFavoriteSounds, soundListType);
            // The empty default yields null and a parse error lands in the empty catch; both keep
            // the placeholders.
            if (recoverFavorites != null) {
                userPersonalizedSounds = recoverFavorites;
            }

        } catch (Exception e) {
        }
    }

    public void saveSoundList()
    {
        SharedPreferences appSharedPrefs = getSharedPreferences("User", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();

        Gson gson = new Gson();
        String json = gson.toJson(userPersonalizedSounds);

        prefsEditor.putString("sounds", json);
        prefsEditor.apply();

        // putExtras copies the bundle's entries into the Intent, so the caller can read them with
        // getIntExtra and getSerializableExtra.
        Intent data = new Intent();
        Bundle b = new Bundle();
        b.putInt("buttonId", buttonId);
        b.putSerializable("new_sound", selectedSound);
        data.putExtras(b);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        adapter.stopPlaying();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.stopPlaying();
    }
}
