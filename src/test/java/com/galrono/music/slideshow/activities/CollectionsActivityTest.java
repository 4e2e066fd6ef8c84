/*
 * Drives CollectionsActivity under Robolectric with one saved video and one saved image. The tests
 * open its Videos and Images tabs, check which screens their items start, and delete through the
 * remove button and its confirm dialog. setUp writes the files before the activity is built, and
 * tab() clicks a tab and waits until its list is loaded and bound. The lifecycle chain from pause
 * to resume stands for the user coming back from another screen, which makes the tabs list the
 * folders again.
 */
package com.galrono.music.slideshow.activities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionsActivityTest {
    private String video, image;
    private ActivityController<CollectionsActivity> controller;
    private CollectionsActivity activity;

    @Before
    public void setUp() throws Exception {
        Utils.creatFolder();
        // Both folders are emptied first so each test sees exactly the files it writes; the counts
        // passed to tab() depend on this.
        for (String dir : new String[]{Contants.PATHVIDEO, Contants.PATHIMAGE}) {
            for (File file : new File(dir).listFiles()) {
                file.delete();
            }
        }
        // Only the listing matters here, so any bytes make the video.
        video = Contants.PATHVIDEO + "/Video1.mp4";
        Files.write(new File(video).toPath(), new byte[]{1, 2, 3});
        // Glide's single engine outlives each test; a name of its own lets this test's load finish.
        image = TestSupport.writeImage(new File(Contants.PATHIMAGE), "Image" + System.nanoTime() + ".jpg", 64, 64, Color.RED);
        controller = Robolectric.buildActivity(CollectionsActivity.class).setup();
        activity = controller.get();
    }

    /** Opens the tab and returns its fragment's view once the tab shows `count` files. */
    private View tab(int index, int count) throws Exception {
        activity.findViewById(index == 0 ? R.id.tv_videos : R.id.tv_images).performClick();
        // The fragment the pager shows, found by the tag FragmentPagerAdapter gives it.
        View view = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_collections + ":" + index).getView();
        RecyclerView list = view.findViewById(index == 0 ? R.id.lsview : R.id.rc_view);
        // Waiting for the first view holder means its views exist, so the callers' findViewById on
        // the fragment view finds the first item's icon.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(0) != null));
        return view;
    }

    private void confirmDelete() {
        activity.findViewById(R.id.iv_remove).performClick();
        // The OK button is looked up in the latest dialog, so this relies on the remove click
        // having just shown the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void tabsListTheFilesAndOpenTheirScreens() throws Exception {
        tab(0, 1).findViewById(R.id.iv_video).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A tapped video opens the preview screen with its path and the "preview" check extra,
        // while a tapped image opens SlideImageActivity with its path.
        assertEquals(PreviewVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video, next.getStringExtra("dataintent"));
        assertEquals("preview", next.getStringExtra("dataintentcheck"));

        View images = tab(1, 1);
        images.findViewById(R.id.iv_image).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(image, next.getStringExtra("dataintent"));

        // The image screen deletes the image; back in front, the tab reloads and shows it gone.
        new File(image).delete();
        controller.pause().stop().restart().start().resume();
        // tv_show becoming visible is what the test takes as the empty list being shown.
        TestSupport.waitFor(() -> images.findViewById(R.id.tv_show).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteRemovesTheSelectedFilesAfterOk() throws Exception {
        View remove = activity.findViewById(R.id.iv_remove);
        View videos = tab(0, 1);
        // The remove button stays hidden until a long click selects an item.
        assertEquals(View.GONE, remove.getVisibility());
        videos.findViewById(R.id.iv_video).performLongClick();
        assertEquals(View.VISIBLE, remove.getVisibility());
        confirmDelete();
        assertFalse(new File(video).exists());
        TestSupport.waitFor(() -> videos.findViewById(R.id.tv_show).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.lsview)).getAdapter().getItemCount());
        // After the delete the selection is cleared, so the button hides again.
        assertEquals(View.GONE, remove.getVisibility());

        // An image selected, then delete pressed in the Videos tab, where nothing is selected.
        tab(1, 1).findViewById(R.id.iv_image).performLongClick();
        // The video was deleted above, so the Videos tab is now waited on with zero items.
        tab(0, 0);
        confirmDelete();
        assertEquals("No file removed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(image).exists());
    }

    @Test
    public void deletingTheOnlyImageEmptiesTheGrid() throws Exception {
        View images = tab(1, 1);
        RecyclerView grid = images.findViewById(R.id.rc_view);
        ImageView thumbnail = images.findViewById(R.id.iv_image);
        thumbnail.performLongClick();
        // As on a device, the reloaded thumbnail is drawn before the user presses delete.
        TestSupport.waitFor(() -> thumbnail.getDrawable() != null && !grid.isLayoutRequested());
        confirmDelete();
        assertFalse(new File(image).exists());
        TestSupport.waitFor(() -> images.findViewById(R.id.tv_show).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void afterARebuildDeleteAndTheImagesTabStillWork() throws Exception {
        // recreate replaces the activity instance and destroys the old one, so the field is read
        // again.
        controller.recreate();
        activity = controller.get();
        tab(0, 1).findViewById(R.id.iv_video).performLongClick();
        confirmDelete();
        assertFalse(new File(video).exists());
        tab(1, 1);
    }

    /** Back in front, the tab reloads; the user taps the first item before the reload is done. */
    private Intent tapWhileReloading(View tab, int itemId) {
        ArrayList<Runnable> reload = new ArrayList<>();
        // AsyncTask work is collected in the list instead of running, then run by hand below. Its
        // result is posted to the main looper, which is not idled, so the adapter still holds the
        // old items when the tap happens.
        ShadowPausedAsyncTask.overrideExecutor(reload::add);
        controller.pause().stop().restart().start().resume();
        reload.forEach(Runnable::run); // the listing, its result not yet delivered
        tab.findViewById(itemId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTapWhileTheVideosReloadOpensThatVideo() throws Exception {
        assertEquals(video, tapWhileReloading(tab(0, 1), R.id.iv_video).getStringExtra("dataintent"));
    }

    @Test
    public void aTapWhileTheImagesReloadOpensThatImage() throws Exception {
        tab(1, 1);
        // A second image is added after the first listing, so the restart below lists two.
        TestSupport.writeImage(new File(Contants.PATHIMAGE), "Image" + System.nanoTime() + ".jpg", 64, 64, Color.BLUE);
        controller.pause().stop().restart().start().resume();
        View images = tab(1, 2);
        images.findViewById(R.id.iv_image).performClick();
        // Records whichever image the grid lists first, so the tap during the reload is compared
        // with that path rather than a fixed one.
        String first = shadowOf(activity).getNextStartedActivity().getStringExtra("dataintent");
        assertEquals(first, tapWhileReloading(images, R.id.iv_image).getStringExtra("dataintent"));
    }

    @Test
    public void reloadAfterAPreviewDropsTheSelection() throws Exception {
        View remove = activity.findViewById(R.id.iv_remove);
        tab(0, 1).findViewById(R.id.iv_video).performLongClick();
        // Coming back to the screen reloads the tab and drops the selection, hiding the remove
        // button.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, remove.getVisibility());
        confirmDelete(); // the hidden button, pressed anyway, removes nothing
        assertTrue(new File(video).exists());
    }
}
