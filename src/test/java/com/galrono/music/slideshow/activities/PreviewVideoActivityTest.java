/*
 * Checks PreviewVideoActivity under Robolectric with a video path in the "dataintent" extra. A
 * fresh clip in the temporary folder is moved into the video collection, then shown, linked and
 * shared from its new place. A file opened with "dataintentcheck" set to "preview" is left where
 * it is.
 */
package com.galrono.music.slideshow.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Test
    public void exportMovesTheVideoIntoTheCollectionsAndSharesTheMovedFile() throws Exception {
        TestSupport.keepStorage();
        Utils.creatFolder();
        File temp = new File(Contants.TEMPIMAKERVIDEO, "Video1.mp4");
        // Renders a real one-second 64x64 red clip with the host's ffmpeg, so the test needs
        // ffmpeg on the PATH; inheritIO sends ffmpeg's error messages to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1",
                "-pix_fmt", "yuv420p", temp.getPath()).inheritIO().start();
        // A non-zero exit means there is no usable input file, so the test stops here rather than
        // failing later inside the activity.
        assertEquals(0, ffmpeg.waitFor());
        // setup() runs create, start and resume, so the move must already have happened by the
        // time the next assertions run.
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class,
                new Intent().putExtra("dataintent", temp.getPath())).setup().get();

        File moved = new File(Contants.PATHVIDEO, "Video1.mp4");
        assertFalse(temp.exists());
        assertTrue(moved.exists());
        assertEquals("Link\n" + moved.getPath(), ((TextView) activity.findViewById(R.id.tv_link)).getText().toString());
        assertEquals(moved.getPath(), shadowOf((VideoView) activity.findViewById(R.id.vv_video)).getVideoPath());

        activity.findViewById(R.id.ln_more).performClick();
        // The click starts a chooser, and the real send intent is wrapped inside the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galrono.music.slideshow.provider", uri.getAuthority());
        // The URI path names the Video folder and the file name, not the temporary location, which
        // shows the share points at the moved file.
        assertEquals("/slideshow/Video/Video1.mp4", uri.getPath());

        // Opened from the collections, the file stays where it is.
        File kept = new File(Contants.TEMPIMAKERVIDEO, "Video2.mp4");
        // A one-byte file is enough here because only the file's location is checked afterwards,
        // not whether it plays.
        Files.write(kept.toPath(), new byte[]{1});
        Robolectric.buildActivity(PreviewVideoActivity.class, new Intent().putExtra("dataintent", kept.getPath())
                .putExtra("dataintentcheck", "preview")).setup();
        assertTrue(kept.exists());
    }
}
