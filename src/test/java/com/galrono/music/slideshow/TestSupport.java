package com.galrono.music.slideshow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import com.galrono.music.slideshow.activities.GalroNoActivity;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Shared steps of the tests: real image files, the maker opened as the picker opens it, waiting
 * for background tasks, and reading a screen's private state.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Robolectric gives each test its own external storage folder, while Contants' paths are fixed
     * when the class first loads, as on a device. This points the storage back at those paths, so
     * that FileProvider, which keeps the roots it first resolves for the whole run, resolves them.
     * Every test that shares through FileProvider calls it first.
     */
    public static void keepStorage() {
        ShadowEnvironment.setExternalStorageDirectory(new File(Contants.PATH).getParentFile().toPath());
    }

    /** Writes a solid-colour JPEG of the given size and returns its path. */
    public static String writeImage(File dir, String name, int width, int height, int color) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** Opens GalroNoActivity with `count` images, each its own colour, and waits for them to load. */
    public static GalroNoActivity openMaker(int count) throws Exception {
        Utils.creatFolder();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        for (int i = 0; i < count; i++) {
            paths.add(writeImage(dir, "photo" + i + ".jpg", 640, 480, colors[i % colors.length]));
        }
        Intent intent = new Intent().putStringArrayListExtra("dataintent", paths);
        final GalroNoActivity activity = Robolectric.buildActivity(GalroNoActivity.class, intent).setup().get();
        // AsyLoadBitmap's onPostExecute sets the seek bar's range to the slides.
        final SeekBar seekBar = activity.findViewById(R.id.sb_nextimage);
        waitFor(() -> seekBar.getMax() == count - 1);
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most a minute. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Draws a view as it is laid out into a bitmap. */
    public static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
