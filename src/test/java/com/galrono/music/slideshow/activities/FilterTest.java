/*
 * Checks that picking a filter rebuilds every slide from the untouched loaded images, and that a
 * filter task whose curve file cannot be read still reports back. Every AsyncTask runs inline on
 * the calling thread, so a tap followed by idling the main looper leaves the results in place. The
 * activity's bitmap lists are read by reflection through bitmaps, and green samples one pixel to
 * compare brightness.
 */
package com.galrono.music.slideshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.utils.AsynTaskAddFilterImage;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void runTasksAtOnce() {
        // overrideExecutor(Runnable::run) makes background work run at once on the calling thread;
        // only the posting of results then waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Filter 0 brightens (128 -> 170), filter 1 darkens (128 -> 90). */
    @Test
    public void filterReplacesEverySlideStartingFromTheLoadedImages() throws Exception {
        Utils.creatFolder();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Bitmap bm = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // Slide 0 has green 100 and slide 1 has green 140, so each slide is compared with its
            // own source.
            bm.eraseColor(Color.rgb(100, 100 + 40 * i, 100));
            File file = new File(Environment.getExternalStorageDirectory(), "slide" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        GalroNoActivity activity = Robolectric.buildActivity(GalroNoActivity.class,
                new Intent().putStringArrayListExtra("dataintent", paths)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A copy of the list holding the same bitmap objects, so later changes to the activity's
        // list don't shift this baseline.
        List<Bitmap> loaded = new ArrayList<>(bitmaps(activity, "lsBmImageCache"));
        assertEquals(2, loaded.size());

        tap(activity, R.id.rc_slideshow, 1, R.id.iv_item); // FILTER
        tap(activity, R.id.rc_them_filter_effect, 0, R.id.iv_image);
        List<Bitmap> slides = bitmaps(activity, "lsBmImage");
        assertEquals(2, slides.size());
        for (int i = 0; i < 2; i++) {
            // A 20 margin means green 100 must rise above 120 and 140 above 160.
            assertTrue(green(slides.get(i)) > green(loaded.get(i)) + 20);
        }

        // The darker curve starts again from the loaded images, not from the brightened ones.
        tap(activity, R.id.rc_them_filter_effect, 1, R.id.iv_image);
        slides = bitmaps(activity, "lsBmImage");
        for (int i = 0; i < 2; i++) {
            // A darker result for both slides shows the filter started from the cache, not from
            // the brightened lsBmImage.
            assertTrue(green(slides.get(i)) < green(loaded.get(i)) - 20);
            // assertSame: the cache keeps the very objects loaded at the start.
            assertSame(loaded.get(i), bitmaps(activity, "lsBmImageCache").get(i));
        }
        // The source bitmap is not changed in place: green stays at 100, within 1.
        assertEquals(100, green(loaded.get(0)), 1);
    }

    @Test
    public void missingCurveFileLeavesTheTaskRunning() {
        // Returning the system AssetManager hides the app's own assets, so the FILTER3 curve file
        // can't be opened.
        Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        ArrayList<Bitmap> in = new ArrayList<>();
        in.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        List<List<Bitmap>> got = new ArrayList<>();
        // got::add records every list the callback receives.
        new AsynTaskAddFilterImage(noAssets, in, Contants.Type.FILTER3, got::add).execute();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback runs exactly once, with an empty list in place of filtered bitmaps.
        assertEquals(1, got.size());
        assertTrue(got.get(0).isEmpty());
    }

    private static void tap(GalroNoActivity activity, int list, int position, int view) {
        RecyclerView rc = activity.findViewById(list);
        // Idles first so pending layout and binding run; otherwise the holder is null, which
        // assertNotNull reports.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rc.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        View target = holder.itemView.findViewById(view);
        // performClick returns true only when a click listener is attached.
        assertTrue(target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Bitmap> bitmaps(GalroNoActivity activity, String name) throws Exception {
        Field field = GalroNoActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<Bitmap>) field.get(activity);
    }

    private static int green(Bitmap bm) {
        // The test images are one flat colour, so the centre pixel stands for the whole slide.
        return Color.green(bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2));
    }
}
