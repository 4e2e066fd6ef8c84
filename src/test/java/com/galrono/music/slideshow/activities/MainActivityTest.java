/*
 * Launches the app's start screen the way the launcher does and checks its four button labels, the
 * folders it creates under Contants.PATH and the ffmpeg instance it sets. One test starts with
 * storage granted and saves a screenshot. The other starts without it and expects the folders only
 * after the permission result arrives. Both wipe Contants.PATH first, so the folders they find
 * come from this launch.
 */
package com.galrono.music.slideshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.utils.Contants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both storage permissions, in the order the second test passes them back as granted.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the launcher activity as Android does: the package's launch intent. */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the test follows whichever
        // activity the manifest names.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and missing paths, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because a directory must be empty before it can be deleted.
        file.delete();
    }

    /** The README's start command runs this test: it writes target/main-screen.png. */
    @Test
    public void startShowsFourButtonsAndCreatesFolders() throws Exception {
        // Removing the app folder first means the directory checks prove this launch created the
        // folders.
        delete(new File(Contants.PATH));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity activity = launch();

        assertEquals("Make a slideshow", ((TextView) activity.findViewById(R.id.tv_slideshow)).getText().toString());
        assertEquals("Edit a photo", ((TextView) activity.findViewById(R.id.tv_edit_photo)).getText().toString());
        assertEquals("Collections", ((TextView) activity.findViewById(R.id.tv_collections)).getText().toString());
        assertEquals("Rate the app", ((TextView) activity.findViewById(R.id.tv_rate)).getText().toString());
        for (String path : new String[]{Contants.PATHVIDEO, Contants.PATHIMAGE, Contants.TEMPIMAKERVIDEO}) {
            assertTrue(path, new File(path).isDirectory());
        }
        assertTrue(Contants.ffmpeg != null);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Draws the whole window at the display's pixel size.
        Bitmap screen = TestSupport.draw(activity.getWindow().getDecorView(), metrics.widthPixels, metrics.heightPixels);
        // The path is relative to the working directory the tests run in.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }

    @Test
    public void startAsksForMissingPermissionsAndCreatesFoldersOnceGranted() throws Exception {
        delete(new File(Contants.PATH));
        Activity activity = launch();
        // Index 1 of the request is WRITE_EXTERNAL_STORAGE; before any grant, no folders are
        // created.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        assertFalse(new File(Contants.PATHVIDEO).exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Feeds back the result with the request code the activity used and both permissions
        // granted, as the system does once the user agrees.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The folders appear only after the granted result.
        assertTrue(new File(Contants.PATHVIDEO).isDirectory());
    }
}
