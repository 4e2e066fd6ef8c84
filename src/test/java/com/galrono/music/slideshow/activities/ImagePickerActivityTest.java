/*
 * Runs the photo picker end to end. Images are inserted into Robolectric's media provider and
 * written at the paths it assigns. The start screen's button sends the intent that opens the
 * picker, and the tests then tap albums, images and the selection strip. The slideshow path ends
 * in an intent to GalroNoActivity with the chosen paths, while the edit path opens
 * EditImageActivity on the tapped photo. grid polls until a list shows the wanted adapter and item
 * count, since album and image loading finish later.
 */
package com.galrono.music.slideshow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.adapters.AdapterAlbum;
import com.galrono.music.slideshow.adapters.AdapterImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {
    /**
     * Paths of the three written images, in the order setUp adds them.
     */
    private String dcim0, dcim1, pictures0;

    /** Two folders of real images, listed in MediaStore as the device's media store lists them. */
    @Before
    public void setUp() throws Exception {
        // Storage permissions are granted before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dcim0 = addImage("DCIM/", "a.jpg", Color.RED);
        dcim1 = addImage("DCIM/", "b.jpg", Color.GREEN);
        pictures0 = addImage("Pictures/", "c.jpg", Color.BLUE);
    }

    /**
     * Robolectric's media provider, like Android 10+, sets _data and the bucket from the relative path and refuses a
     * given _data; the image file is then written at that path.
     */
    private static String addImage(String folder, String name, int color) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, folder);
        // SIZE is declared as 2048 whatever the length of the written file.
        values.put(MediaStore.Images.ImageColumns.SIZE, 2048);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        // Reads back the _data path the provider assigned, which is where the file is then
        // written.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        // Returns the path writeImage reports, which later comparisons with the extras use.
        return TestSupport.writeImage(file.getParentFile(), file.getName(), 64, 64, color);
    }

    /** The start's button, then the picker started with the intent it sent, its albums loaded. */
    private Activity openPicker(int button) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, started).setup().get();
        // Waits for both album folders, DCIM and Pictures, to show before handing the picker over.
        grid(picker, AdapterAlbum.class, 2);
        return picker;
    }

    /** The grid on screen once it shows `count` items through the given adapter. */
    private static RecyclerView grid(Activity activity, Class<?> adapter, int count) throws Exception {
        TestSupport.waitFor(() -> {
            RecyclerView rc = activity.findViewById(R.id.rc_view);
            // The null check and the adapter class let the poll run across the switch between the
            // album and image lists, which share the id rc_view.
            return rc != null && adapter.isInstance(rc.getAdapter()) && rc.getChildCount() == count;
        });
        // Looked up again after the wait, since the lambda keeps no reference.
        return activity.findViewById(R.id.rc_view);
    }

    private static void tap(RecyclerView rc, int position, int id) throws Exception {
        rc.getChildAt(position).findViewById(id).performClick();
        // An always-true condition, so this returns at waitFor's first check.
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void slideshowPicksFromAlbumsAndSendsTheSelectedPathsToTheMaker() throws Exception {
        Activity picker = openPicker(R.id.tv_slideshow);
        RecyclerView albums = grid(picker, AdapterAlbum.class, 2);
        assertEquals("DCIM", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_name_folder)).getText().toString());
        assertEquals("Pictures", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_name_folder)).getText().toString());

        picker.findViewById(R.id.tv_next).performClick();
        // Next with nothing chosen shows the select_image message and starts nothing.
        assertEquals(picker.getString(R.string.select_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        tap(albums, 0, R.id.iv_image);
        RecyclerView images = grid(picker, AdapterImage.class, 2);
        // Taps position 1, then 0; the edit test shows position 1 holds b.jpg.
        tap(images, 1, R.id.iv_image);
        tap(images, 0, R.id.iv_image);
        RecyclerView selected = picker.findViewById(R.id.rc_selected);
        TestSupport.waitFor(() -> selected.getChildCount() == 2);
        // Removing the first entry of the selection strip leaves one; the expected extra below
        // shows the one kept is a.jpg.
        tap(selected, 0, R.id.iv_remove);
        assertEquals(1, selected.getAdapter().getItemCount());

        // Back returns to the album list, and the selection survives it, since its entry still
        // reaches the maker.
        picker.findViewById(R.id.iv_back).performClick();
        albums = grid(picker, AdapterAlbum.class, 2);
        tap(albums, 1, R.id.iv_image);
        tap(grid(picker, AdapterImage.class, 1), 0, R.id.iv_image);

        picker.findViewById(R.id.tv_next).performClick();
        Intent maker = shadowOf(picker).getNextStartedActivity();
        assertEquals(GalroNoActivity.class.getName(), maker.getComponent().getClassName());
        // Paths arrive in the order they were chosen: dcim0 from DCIM, then pictures0.
        assertEquals(Arrays.asList(dcim0, pictures0), maker.getStringArrayListExtra("dataintent"));
    }

    @Test
    public void editPhotoOpensTheTappedImageInTheEditor() throws Exception {
        Activity picker = openPicker(R.id.tv_edit_photo);
        // In edit mode the next button is hidden, and a single tap on an image opens the editor.
        assertEquals(View.GONE, picker.findViewById(R.id.tv_next).getVisibility());
        tap(grid(picker, AdapterAlbum.class, 2), 0, R.id.iv_image);
        tap(grid(picker, AdapterImage.class, 2), 1, R.id.iv_image);

        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(dcim1, editor.getStringExtra("dataintent"));
    }
}
