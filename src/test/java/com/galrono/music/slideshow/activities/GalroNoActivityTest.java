/*
 * Exercises GalroNoActivity's slide loading, its duration and background dialogs, thumbnail
 * reordering and the stop of playback on back. The maker is opened through TestSupport.openMaker
 * or a built intent, and its private fields are read with TestSupport.field. tapItem lays a list
 * out large enough to bind the tapped item and idles the main looper around the click, so each
 * tap's effects are visible to the next line.
 */
package com.galrono.music.slideshow.activities;

import static com.galrono.music.slideshow.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.adapters.AdapterImageSelected;
import com.galrono.music.slideshow.adapters.SimpleItemTouchHelperCallback;
import com.galrono.music.slideshow.objects.VideoGenderObject;
import com.galrono.music.slideshow.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalroNoActivityTest {

    /** Taps the item at `position` of a RecyclerView the way a user does, on its icon. */
    static void tapItem(GalroNoActivity activity, int recyclerId, int itemId, int position) {
        RecyclerView rc = activity.findViewById(recyclerId);
        rc.scrollToPosition(position);
        // measure(0, 0) passes UNSPECIFIED specs, letting the list size itself; the 4000 by 400
        // layout then gives it room to bind items further along.
        rc.measure(0, 0);
        rc.layout(0, 0, 4000, 400);
        // Idles before the lookup so the scroll and layout take effect, and again after the click
        // so posted work finishes.
        ShadowLooper.idleMainLooper();
        rc.findViewHolderForAdapterPosition(position).itemView.findViewById(itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void threeImagesLoadAndTheFirstIsShown() throws Exception {
        GalroNoActivity activity = TestSupport.openMaker(3);
        ArrayList<Bitmap> bitmaps = field(activity, "lsBmImage");
        assertEquals(3, bitmaps.size());
        // Slides come out 640 pixels wide, and the preview shows the very first bitmap object.
        assertEquals(640, bitmaps.get(0).getWidth());
        ImageView preview = activity.findViewById(R.id.iv_preview);
        assertSame(bitmaps.get(0), ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    @Test
    public void aPhotoGoneSincePickingLoadsAsABlankSlide() throws Exception {
        Utils.creatFolder();
        ArrayList<String> paths = new ArrayList<>();
        // One real 64 by 48 red image and one path with no file behind it.
        paths.add(TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "DCIM"), "kept.jpg", 64, 48, Color.RED));
        paths.add(Environment.getExternalStorageDirectory() + "/DCIM/gone.jpg");
        GalroNoActivity activity = Robolectric.buildActivity(GalroNoActivity.class,
                new Intent().putStringArrayListExtra("dataintent", paths)).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.sb_nextimage);
        // The slide seek bar's max is the slide count minus one: two paths give max 1, so reaching
        // 1 shows both slides were kept, the missing one included.
        TestSupport.waitFor(() -> seekBar.getMax() == 1);
        ArrayList<Bitmap> bitmaps = field(activity, "lsBmImage");
        // The missing photo still yields a 640-pixel-wide slide instead of being dropped.
        assertEquals(640, bitmaps.get(1).getWidth());
    }

    @Test
    public void durationDialogTwoSecondsSetsTheVideoDuration() throws Exception {
        GalroNoActivity activity = TestSupport.openMaker(2);
        // Tool position 4 opens the duration dialog; 2.0 s is stored as 2000 ms.
        tapItem(activity, R.id.rc_slideshow, R.id.iv_item, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_2_0s).performClick();
        VideoGenderObject videoGO = field(activity, "videoGO");
        assertEquals(2000, videoGO.getDuration());
    }

    @Test
    public void pickingAGradientSetsTheBackgroundBitmap() throws Exception {
        GalroNoActivity activity = TestSupport.openMaker(2);
        // The background tool, then the category at position 2, then the first entry of that
        // category.
        tapItem(activity, R.id.rc_slideshow, R.id.iv_item, 3);
        tapItem(activity, R.id.rc_item, R.id.iv_item, 2);
        tapItem(activity, R.id.rc_background, R.id.iv_image, 0);
        VideoGenderObject videoGO = field(activity, "videoGO");
        assertTrue(videoGO.isBG());
        assertNotNull(videoGO.getBmpBG());
        ImageView background = activity.findViewById(R.id.iv_background);
        // The same bitmap object backs both the stored background and the background view.
        assertSame(videoGO.getBmpBG(), ((BitmapDrawable) background.getDrawable()).getBitmap());
    }

    @Test
    public void draggingAThumbnailReordersTheSlides() throws Exception {
        GalroNoActivity activity = TestSupport.openMaker(3);
        ArrayList<Bitmap> bitmaps = new ArrayList<>(TestSupport.<ArrayList<Bitmap>>field(activity, "lsBmImage"));
        RecyclerView rc = activity.findViewById(R.id.rc_view);
        rc.measure(0, 0);
        rc.layout(0, 0, 2000, 200);
        // onMove from position 0 to 2 on [a, b, c] must give [b, c, a].
        new SimpleItemTouchHelperCallback((AdapterImageSelected) rc.getAdapter())
                .onMove(rc, rc.findViewHolderForAdapterPosition(0), rc.findViewHolderForAdapterPosition(2));
        // FilterTest shows filters rebuild slides from lsBmImageCache, so both lists must stay in
        // the same order.
        for (String list : new String[]{"lsBmImage", "lsBmImageCache"}) {
            ArrayList<Bitmap> moved = field(activity, list);
            assertSame(bitmaps.get(1), moved.get(0));
            assertSame(bitmaps.get(2), moved.get(1));
            assertSame(bitmaps.get(0), moved.get(2));
        }
        // the edit icon of the thumbnail now first opens the slide now first
        tapItem(activity, R.id.rc_view, R.id.iv_remove, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The slide index arrives in the position extra, which reads -1 if absent.
        assertEquals(0, edit.getIntExtra("position", -1));
    }

    @Test
    public void aColourAsFirstBackgroundShowsInThePreview() throws Exception {
        GalroNoActivity activity = TestSupport.openMaker(2);
        tapItem(activity, R.id.rc_slideshow, R.id.iv_item, 3);
        tapItem(activity, R.id.rc_item, R.id.iv_item, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_red).performClick();
        // Draws the background view at 40 by 40 and compares its centre pixel with the app's red
        // colour resource.
        assertEquals(activity.getColor(R.color.color_red), TestSupport.draw(activity.findViewById(R.id.iv_background), 40, 40).getPixel(20, 20));
    }

    @Test
    public void backWhileTheSlidesPlayStopsTheTicks() throws Exception {
        GalroNoActivity activity = TestSupport.openMaker(3);
        // Tapping the preview starts playing the slides.
        activity.findViewById(R.id.iv_preview).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // slide 2 on screen
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Runs five more seconds of the looper after finishing, so any slide tick still scheduled
        // gets its chance to fire.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The closing transition still draws the window.
        TestSupport.draw(activity.getWindow().getDecorView(), 480, 800);
    }
}
