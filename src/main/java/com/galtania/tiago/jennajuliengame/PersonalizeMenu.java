/*
 * Screen of fourteen buttons, btn0 to btn13, each of which can be given a sound that plays on tap.
 * On creation it fills a fourteen-slot list with nulls and replaces it with the list stored as
 * JSON under "sounds" in the "User" preferences when one can be read. It then styles each button
 * whose slot holds a sound. A long press opens SelectSound with the button index; that screen
 * saves the choice to the same preference and returns it, and onActivityResult then updates only
 * that button. An info dialog opens on each creation until its checkbox has stored true under
 * "dialog_bool".
 */
package com.galtania.tiago.jennajuliengame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PersonalizeMenu extends AppCompatActivity {

    private MediaPlayer mediaPlayer;

    static final int PICK_PERSONALIZED_SOUND_REQUEST = 1;
    /**
     * Index i holds the sound for the button whose id is "btn" followed by i; a null slot leaves
     * that button unstyled and without a tap listener.
     */
    private ArrayList<Sound> userChosenSounds = new ArrayList<>();

    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalize);

        //widget gets a reference to the ad view
        mAdView = findViewById(R.id.adView);
        //display a banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Fourteen placeholders so the loop over indexes 0 to 13 can call get(i) when nothing has
        // been stored yet.
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);
        userChosenSounds.add(null);

        // Must come after the placeholders, since a missing or unreadable stored list leaves them
        // in place and the buttons are wired from whichever list results.
        loadSoundList();

        if (!getDialogStatus()){
            showInfoDialog();
        }
    }

    private void setButtonsSelectSoundListener() {
        for (int i = 0; i < 14; i++) {
            String buttonID = "btn" + i;
            // getIdentifier resolves the id by name at run time, so the layout must define btn0 to
            // btn13; an unknown name gives 0 and no view.
            final Button tmpButton = findViewById(getResources().getIdentifier(buttonID, "id", getPackageName()));

            // Final copy of i for the anonymous listener, because the loop variable changes and
            // cannot be captured.
            final int auxI = i;
            // Set on every button, empty or not, so any slot can be assigned or changed.
            tmpButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent myIntent = new Intent(PersonalizeMenu.this, SelectSound.class);
                    myIntent.putExtra("buttonId", auxI);
                    PersonalizeMenu.this.startActivityForResult(myIntent, PICK_PERSONALIZED_SOUND_REQUEST);
                    return true;
                }
            });

            // get(i) needs the active list to hold at least 14 entries.
            if (userChosenSounds.get(i) != null) {
                // Use this sound in the button
                final Sound sound = userChosenSounds.get(i);

                tmpButton.setBackgroundResource(R.drawable.ripple_blue);
                tmpButton.setText(sound.getSoundName());

                tmpButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        // Releases the earlier player first, so taps on different buttons never
                        // overlap.
                        stopPlaying();
                        mediaPlayer = MediaPlayer.create(PersonalizeMenu.this, sound.getSoundId());
                        mediaPlayer.start();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK leaves the buttons unchanged; SelectSound has already
        // saved the choice, so only this one button is refreshed here.
        if (resultCode == RESULT_OK) {
            // Get the Sound returned from the select sound activity
            int buttonId = data.getIntExtra("buttonId", 0);
            final Sound chosenSound = (Sound) data.getSerializableExtra("new_sound");

            String appButtonId = "btn" + buttonId;
            Button tmpButton = findViewById(getResources().getIdentifier(appButtonId, "id", getPackageName()));

            tmpButton.setBackgroundResource(R.drawable.ripple_blue);
            tmpButton.setText(chosenSound.getSoundName());

            // Replaces any earlier tap listener on this button, so the new sound is the one that
            // plays from now on.
            tmpButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    stopPlaying();
                    mediaPlayer = MediaPlayer.create(PersonalizeMenu.this, chosenSound.getSoundId());
                    mediaPlayer.start();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadSoundList() {
        SharedPreferences appSharedPrefs = getSharedPreferences("User", MODE_PRIVATE);
        Gson gson = new Gson();
        try {
            // With the empty default Gson returns null, and malformed JSON throws into the empty
            // catch; in both cases the placeholder list is kept.
            String jsonFavoriteSounds = appSharedPrefs.getString("sounds", "");
            Type soundListType = new TypeToken<ArrayList<Sound>>(){}.getType();
            ArrayList<Sound> recoverFavorites = gson.fromJson(jsonFavoriteSounds, soundListType);
            if (recoverFavorites != null) {
                userChosenSounds = recoverFavorites;
            }

        } catch (Exception e) {
        }

        setButtonsSelectSoundListener();
    }

    private void showInfoDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        View checkBoxView = getLayoutInflater().inflate(R.layout.personalize_dialog, null);
        final CheckBox checkBox = checkBoxView.findViewById(R.id.checkBox);

        alertDialogBuilder.setTitle("Info");
        alertDialogBuilder.setMessage("To add or change your personalized sounds click and hold the buttons");
        alertDialogBuilder.setView(checkBoxView);

        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id){
                dialog.dismiss();
            }
        });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();

        // Stores the checked state on every toggle, so unticking before closing writes false back.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked())
                {
                    storeDialogStatus(true);
                }
                else
                {
                    storeDialogStatus(false);
                }
            }
        });
        alertD.show();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getDialogStatus sees the new value straight away.
     */
    private void storeDialogStatus(boolean isChecked) {
        SharedPreferences settings = getSharedPreferences("User", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("dialog_bool", isChecked);
        editor.apply();
    }

    private boolean getDialogStatus() {
        SharedPreferences appSharedPrefs = getSharedPreferences("User", MODE_PRIVATE);
        // Defaults to false, so the dialog opens until the checkbox has been ticked.
        return appSharedPrefs.getBoolean("dialog_bool", false);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        stopPlaying();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlaying();
    }

    private void stopPlaying()
    {
        // Nulling after release lets the call from onStop that follows onPause skip a player that
        // is already released.
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
