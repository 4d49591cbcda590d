/*
 * Main menu screen that plays a short timed intro and sends the user to the other screens. On
 * creation it loads the layout and three animations, schedules two delayed intro steps on a
 * Handler, wires the menu buttons and loads a banner ad. The share button first checks for storage
 * write permission and then opens a picker for a result. The returned sound is copied from app
 * resources to the public Music folder and offered to other apps through a send chooser. Each
 * button that leaves the screen calls onExitActions, and so do onPause and onStop; it cancels
 * pending intro steps, clears animations and frees the one shared MediaPlayer.
 */
package com.galtania.tiago.jennajuliengame;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class MainMenu extends AppCompatActivity {

    /**
     * Created with no Looper argument on the UI thread in animate, so the posted runnables run on
     * the main thread.
     */
    private Handler handler;
    private Runnable julienRunnable;
    private Runnable jennaRunnable;

    // Permission related
    private int STORAGE_PERMISSION_CODE = 2;
    static final int PICK_SHARE_SOUND_REQUEST = 1;

    /**
     * randomSound picks one entry uniformly, and cough4 appears twice, so it plays with
     * probability 2/4 against 1/4 for each of the others.
     */
    private int[] julienInitialSounds = {R.raw.cough1, R.raw.cough2, R.raw.cough4, R.raw.cough4};
    private int[] jennaInitialSounds = {R.raw.julien4, R.raw.virgo2, R.raw.ew4, R.raw.ew6};

    private ImageView titleImage;
    private ImageView julienImage;
    private ImageView jennaImage;
    private ImageView marblesImage;
    private ImageView peachImage;
    private ImageView kermitImage;

    private Animation wobbleRight;
    private Animation wobbleLeft;
    private Animation slideUp;

    private MediaPlayer mediaPlayer;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main2);

        titleImage = findViewById(R.id.titleimg);
        julienImage = findViewById(R.id.julienimg);
        jennaImage = findViewById(R.id.jennaimg);
        marblesImage = findViewById(R.id.marblesimg);
        peachImage = findViewById(R.id.peachimg);
        kermitImage = findViewById(R.id.kermitimg);
        wobbleRight = AnimationUtils.loadAnimation(this, R.anim.wobble);
        wobbleLeft = AnimationUtils.loadAnimation(this, R.anim.wobbleleft);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slideup);

        // Must run before any button listener can call onExitActions, because that method uses the
        // handler and runnables created in animate.
        animate();

        Button playGameBtn = findViewById(R.id.playimg);
        playGameBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent myIntent = new Intent(MainMenu.this, SoundsMenu.class);
                // Stops the intro and frees the player before leaving, so no sound from this
                // screen keeps playing over the next one.
                onExitActions();
                MainMenu.this.startActivity(myIntent);
            }
        });

        Button personalizeBtn = findViewById(R.id.personalizeimg);
        personalizeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(MainMenu.this, PersonalizeMenu.class);
                onExitActions();
                MainMenu.this.startActivity(myIntent);
            }
        });

        Button shareBtn = findViewById(R.id.shareimg);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Check if permission is already granted
                if (ContextCompat.checkSelfPermission(MainMenu.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The same launch is made in onRequestPermissionsResult once the user grants
                    // the permission.
                    onExitActions();
                    Intent myIntent = new Intent(MainMenu.this, SelectSoundShare.class);
                    MainMenu.this.startActivityForResult(myIntent, PICK_SHARE_SOUND_REQUEST);
                } else {
                    requestStoragePermission();
                }
            }
        });

        Button aboutBtn = findViewById(R.id.aboutimg);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(MainMenu.this, AboutMenu.class);
                onExitActions();
                MainMenu.this.startActivity(myIntent);
            }
        });

        Button exitBtn = findViewById(R.id.exitimg);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Only finishes this activity; the teardown then runs onPause and onStop, which
                // both call onExitActions.
                finish();
            }
        });

        //in onCreate, initialize the SDK
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        //widget gets a reference to the ad view
        mAdView = findViewById(R.id.adView);
        //display a banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void animate() {
        // The slide-up starts at once; the two figures join 2000 ms and 4000 ms after this call
        // through the delayed runnables below.
        marblesImage.startAnimation(slideUp);

        handler = new Handler();
        julienRunnable = new Runnable() {
            @Override
            public void run() {
                julienImage.startAnimation(wobbleRight);
                // Each run creates a new player in the shared mediaPlayer field; Jenna's run
                // releases Julien's first, and onExitActions stops and releases whichever one
                // that field holds.
                mediaPlayer = MediaPlayer.create(MainMenu.this, randomSound(julienInitialSounds));
                mediaPlayer.start();
            }
        };

        // Delay in milliseconds; if onExitActions runs before it elapses, removeCallbacks drops
        // the step and nothing plays.
        handler.postDelayed(julienRunnable, 2000);

        jennaRunnable = new Runnable() {
            @Override
            public void run() {
                jennaImage.startAnimation(wobbleLeft);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(MainMenu.this, randomSound(jennaInitialSounds));
                mediaPlayer.start();
            }
        };

        // Runs 2000 ms after Julien's step, so Jenna's step releases Julien's player and cuts off
        // that sound if it is still playing.
        handler.postDelayed(jennaRunnable, 4000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any failure in this block ends in the same toast: a null data Intent or missing extras,
        // a failed copy, or a file the provider refuses.
        try {
            Sound chosenSound = (Sound) data.getExtras().getSerializable("new_sound");
            File file = saveSoundPhone(chosenSound);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Lets the app picked in the chooser read the content URI without holding storage
            // permission itself.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared for the app and the file must lie
            // in one of its configured paths, otherwise this throws and the catch shows the toast.
            Uri soundUri = FileProvider.getUriForFile(this, "com.galtania.tiago.jennajuliengame.provider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, soundUri);
            shareIntent.setType("audio/*");
            startActivity(Intent.createChooser(shareIntent, "Share via"));

        } catch (Exception e) {
            Toast.makeText(this, "The sound couldn't be shared", Toast.LENGTH_LONG).show();
        }
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            //If the user has denied the permission previously your code will come to this block
            //Explain here why you need this permission
            new AlertDialog.Builder(this)
            .setTitle("Permission needed")
            .setMessage("This permission is required in order to share sounds")
            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
               @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                // Uses the same request code that onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(MainMenu.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
               @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Cancelling sends no request, so the picker stays closed until the share
                    // button is pressed again.
                    dialogInterface.dismiss();
                }
            })
            .create().show();
        } else {
            //And finally ask for the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }
    /*
    This method is called when the user respond to the Permission Request
        requestCode -> The request code passed in ActivityCompat.requestPermissions(android.app.Activity, String[], int)
        permissions -> The requested permissions. Never null.
        grantResults -> The grant results for the corresponding permissions which is either PERMISSION_GRANTED or PERMISSION_DENIED. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Check if the requestCode is the one you have sent and if the grantResults have granted permissions
        if (requestCode == STORAGE_PERMISSION_CODE){
            // grantResults can be empty when the request is interrupted, so the length is checked
            // first; index 0 is the single permission asked for, and a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //Open a new activity when the permission is granted
                onExitActions();
                Intent myIntent = new Intent(MainMenu.this, SelectSoundShare.class);
                MainMenu.this.startActivityForResult(myIntent, PICK_SHARE_SOUND_REQUEST);
            }
        }
    }

    private File saveSoundPhone(Sound chosenSound) {
        // Both this stream and the output stream are closed by the try-with-resources below,
        // whether the copy ends normally or throws.
        InputStream in = getResources().openRawResource(chosenSound.getSoundId());
        // Targets the shared Music directory under the sound's file name; FileOutputStream
        // replaces any file of that name already there.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + chosenSound.getFileName();
        File file = new File(path);
        try (in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns the number of bytes filled, at most 1024, and -1 at end of stream, and
            // only that many are written, so a 2500 byte sound copies as 1024, 1024 and 452.
            while((len=in.read(buf)) != -1){
                out.write(buf,0,len);
            }
            return file;

        } catch (Exception e) {
            // After the toast the method still returns the same File, so onActivityResult goes on
            // to build the share intent.
            Toast.makeText(this, "The sound couldn't be shared", Toast.LENGTH_LONG).show();
        }
        return file;
    }

    private int randomSound(int[] allSounds){
        Random random = new Random();
        // nextInt(n) yields 0 to n-1, which is 0 to 3 for the four-entry arrays; an empty array
        // would make nextInt throw.
        return allSounds[random.nextInt(allSounds.length)];
    }

    @Override
    protected void onPause() {
        super.onPause();
        onExitActions();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Runs after onPause already did the same work; it finds the callbacks removed and
        // mediaPlayer null, so the second call changes nothing.
        onExitActions();
    }


    private void onExitActions() {
        handler.removeCallbacks(julienRunnable);
        handler.removeCallbacks(jennaRunnable);
        // Stops any running wobble or slide so the images do not keep animating while the screen
        // is left.
        jennaImage.clearAnimation();
        julienImage.clearAnimation();
        marblesImage.clearAnimation();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling after release keeps later calls and Jenna's step from touching a released
            // player.
            mediaPlayer = null;
        }
    }
}
