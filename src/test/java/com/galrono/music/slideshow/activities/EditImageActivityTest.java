/*
 * Checks EditImageActivity from its two entry points. Started for a result from a maker
 * thumbnail's edit icon, a saved crop comes back to GalroNoActivity as a changed slide, while back
 * returns nothing. Started from a file path alone, the edited image is saved to the image folder
 * and SlideImageActivity is opened on it. Results are handed to the maker with receiveResult, and
 * slides are read from its private lsBmImage list.
 */
package com.galrono.music.slideshow.activities;

import static com.galrono.music.slideshow.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.utils.Contants;
import com.galrono.music.slideshow.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {
    /**
     * Adapter positions in the tool list (crop, blur) and in the ratio list (one to one), as
     * passed to tap.
     */
    private static final int CROP = 0, BLUR = 2, RATIO1x1 = 1;

    static void tap(Activity activity, int recyclerId, int itemId, int position) {
        RecyclerView rc = activity.findViewById(recyclerId);
        // measure(0, 0) is an unspecified spec on both axes. The layout then gives the list a wide
        // fixed box so the tapped position gets a view holder. Idling the looper runs the work
        // that the layout and the click post.
        rc.measure(0, 0);
        rc.layout(0, 0, 4000, 400);
        ShadowLooper.idleMainLooper();
        rc.findViewHolderForAdapterPosition(position).itemView.findViewById(itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The edit icon of a thumbnail in the maker, and the intent it starts. */
    static Intent editFromMaker(GalroNoActivity maker, int position) {
        tap(maker, R.id.rc_view, R.id.iv_remove, position);
        // The edit icon starts the screen for a result; the intent is kept so the result can be
        // handed back to the maker with it.
        Intent intent = shadowOf(maker).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void cropOneToOneFromTheMakerReturnsASquareSlide() throws Exception {
        // From openMaker, slide 0 is a red and slide 1 a green 640 by 480 JPEG.
        GalroNoActivity maker = TestSupport.openMaker(2);
        Intent intent = editFromMaker(maker, 1);
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        tap(edit, R.id.rc_item, R.id.iv_item, CROP);
        tap(edit, R.id.rc_ratio, R.id.iv_image, RATIO1x1);
        edit.findViewById(R.id.tv_save).performClick();

        ShadowActivity shadow = shadowOf(edit);
        assertTrue(edit.isFinishing());
        assertEquals("ok", shadow.getResultIntent().getStringExtra("makevideo"));
        shadowOf(maker).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        ArrayList<Bitmap> slides = field(maker, "lsBmImage");
        assertEquals(2, slides.size());
        // A one-to-one crop of a 640 by 480 slide is expected to keep the full 480 height and give
        // a 480 square.
        assertEquals(480, slides.get(1).getWidth());
        assertEquals(480, slides.get(1).getHeight());
        int centre = slides.get(1).getPixel(240, 240);
        // The slide came from a JPEG, so its centre colour is checked by range rather than by
        // exact value.
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 60);
        assertEquals(640, slides.get(0).getWidth());
    }

    @Test
    public void blurFromThePickerSavesOneImageAndShowsIt() throws Exception {
        Utils.creatFolder();
        // Emptied so that the one file left after saving is the result.
        File folder = new File(Contants.PATHIMAGE);
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // A red stripe on the left quarter of a blue photo: at half size it lies at x 160..240.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 480; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // Written as PNG, which is lossless, so the exact colours checked below start exactly as
        // drawn.
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class,
                new Intent().putExtra("dataintent", file.getPath())).setup().get();
        tap(edit, R.id.rc_item, R.id.iv_item, BLUR);
        edit.findViewById(R.id.tv_save).performClick();
        // The test runs the looper until saving has finished the screen, since the save does not
        // complete within the click.
        TestSupport.waitFor(edit::isFinishing);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getPath(), next.getStringExtra("dataintent"));
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image keeps the photo's size, and the test expects exact red inside the stripe
        // and exact blue well to the right of it.
        assertEquals(640, result.getWidth());
        assertEquals(480, result.getHeight());
        assertEquals(Color.RED, result.getPixel(200, 240));
        assertEquals(Color.BLUE, result.getPixel(320, 240));
    }

    @Test
    public void backReturnsNothingAndKeepsTheSlides() throws Exception {
        GalroNoActivity maker = TestSupport.openMaker(2);
        // Copied, so the comparison below is with the list as it was before the edit, not with the
        // same list object.
        ArrayList<Bitmap> before = new ArrayList<>(TestSupport.<ArrayList<Bitmap>>field(maker, "lsBmImage"));
        Intent intent = editFromMaker(maker, 0);
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        tap(edit, R.id.rc_item, R.id.iv_item, CROP);
        tap(edit, R.id.rc_ratio, R.id.iv_image, RATIO1x1);
        edit.onBackPressed();

        ShadowActivity shadow = shadowOf(edit);
        assertTrue(edit.isFinishing());
        // Back after choosing a crop gives RESULT_CANCELED with no data. The maker's slides then
        // stay as they were, with the first still 640 wide.
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertNull(shadow.getResultIntent());
        shadowOf(maker).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(before, field(maker, "lsBmImage"));
        assertEquals(640, before.get(0).getWidth());
    }
}
