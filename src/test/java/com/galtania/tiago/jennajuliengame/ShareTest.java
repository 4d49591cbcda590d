package com.galtania.tiago.jennajuliengame;

import static com.galtania.tiago.jennajuliengame.SoundListsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void sharePicksCopiesToMusicAndStartsChooser() throws Exception {
        // Granting on the application makes the menu's permission check pass, so the click goes
        // straight to the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Points the public directories at the shadow external storage root so the copy has a
        // writable place to land.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.shareimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(SelectSoundShare.class.getName(), pick.intent.getComponent().getClassName());

        SelectSoundShare select = Robolectric.buildActivity(SelectSoundShare.class, pick.intent).setup().get();
        row(select, 1).performClick();
        select.findViewById(R.id.selectsoundbtn).performClick();
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Sound sound = SoundsGroup.getInstance().sounds.get(1);
        // The place the menu is expected to write: the Music folder under the public root, named
        // by the sound's file name.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), sound.getFileName());
        try (InputStream raw = menu.getResources().openRawResource(sound.getSoundId())) {
            // The raw resource and the copied file must match byte for byte.
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // Masking keeps only the read grant bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The uri is rebuilt with the same authority and file, and must equal the one the menu
        // sent.
        Uri uri = FileProvider.getUriForFile(menu, "com.galtania.tiago.jennajuliengame.provider", file);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutPermissionShareAsksAndOnlyAGrantOpensThePick() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.shareimg).performClick();
        // No grant was set, so the click requests the permission instead of picking; 2 is the
        // request code the menu uses.
        assertEquals(2, shadowOf(menu).getLastRequestedPermission().requestCode);
        // Clears what has been started so far, so the null check below sees only what the denial
        // starts.
        shadowOf(menu).clearNextStartedActivities();

        // Results go straight into the callback with the same code: a denial must start nothing,
        // and a grant must start the pick.
        menu.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(menu).getNextStartedActivity());
        menu.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SelectSoundShare.class.getName(),
                shadowOf(menu).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void afterARefusalTheRationaleOkAsks() {
        // With the rationale flag set the menu explains first, so the click alone requests
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.shareimg).performClick();
        assertNull(shadowOf(menu).getLastRequestedPermission());

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK button posted to the main looper before the request is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(menu).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aCancelledPickShowsTheToast() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.shareimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        // A cancel arrives with null data, and the menu must answer it with the toast.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("The sound couldn't be shared", ShadowToast.getTextOfLatestToast());
    }
}
