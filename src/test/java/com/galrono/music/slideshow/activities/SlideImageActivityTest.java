/*
 * Drives SlideImageActivity under Robolectric on a 64x64 blue JPEG written into the image
 * collection folder before each test. The more button must share the image through the app's
 * FileProvider inside a chooser. The Facebook button must show only a toast when that app is
 * missing. Delete must ask in a dialog and, on OK, remove the file and close the activity.
 */
package com.galrono.music.slideshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SlideImageActivityTest {
    private String path;
    private SlideImageActivity activity;

    @Before
    public void openSavedImage() throws Exception {
        TestSupport.keepStorage();
        Utils.creatFolder();
        // writeImage returns the written file's path, which the activity receives in the
        // "dataintent" extra and the delete test checks afterwards.
        path = TestSupport.writeImage(new File(Contants.PATHIMAGE), "image_1.jpg", 64, 64, Color.BLUE);
        activity = Robolectric.buildActivity(SlideImageActivity.class,
                new Intent().putExtra("dataintent", path)).setup().get();
    }

    @Test
    public void moreSharesTheImageThroughTheFileProvider() {
        activity.findViewById(R.id.ln_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // No target package is set, so the chooser can offer any app that accepts images.
        assertNull(share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme rather than a file path is what sharing through a FileProvider gives.
        assertEquals("content", stream.getScheme());
        assertEquals("com.galrono.music.slideshow.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("image_1.jpg"));
    }

    @Test
    public void facebookNotInstalledShowsItsToast() {
        activity.findViewById(R.id.ln_fb).performClick();
        assertEquals(activity.getString(R.string.fb_una), ShadowToast.getTextOfLatestToast());
        // No activity is started, so the toast is the only visible result of the click.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteAsksThenOkRemovesTheFile() {
        activity.findViewById(R.id.iv_remove).performClick();
        // The OK button belongs to the confirmation dialog's layout, so it is looked up on the
        // latest dialog, not on the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(new File(path).exists());
        assertTrue(activity.isFinishing());
    }
}
