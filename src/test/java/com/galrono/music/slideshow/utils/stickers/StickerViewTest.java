/*
 * Exercises the text and sticker tools of the maker activity through real clicks and touch events.
 * Each added sticker goes into the StickerView's stickers list. Applying merges the stickers into
 * the slide bitmaps of the activity's lsBmImage list and empties the sticker list. The slides are
 * 640x640, slide 0 red and slide 1 green, which the pixel checks rely on. The helpers idle the
 * main looper after each action, so work posted by a click runs before the next assertion.
 */
package com.galrono.music.slideshow.utils.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.TestSupport;
import com.galrono.music.slideshow.activities.GalroNoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * TEXT and STICKER modes of GalroNoActivity, opened with two images as the picker opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    /**
     * tapItem scrolls to these adapter positions, so they must follow the tool bar's item order.
     */
    private static final int TEXT = 6, STICKER = 7; // positions in Utils.initItemSlideShow
    private GalroNoActivity activity;
    private StickerView stickerView;
    /**
     * Event clock for tap: each tap moves it on by 100 ms, so no two gestures share a time.
     */
    private long time = SystemClock.uptimeMillis();

    @Before
    public void open() throws Exception {
        activity = TestSupport.openMaker(2);
        stickerView = activity.findViewById(R.id.stick_view);
    }

    @Test
    public void textDialogAddsThenChangesOneTextSticker_andApplyReplacesChosenSlide() throws Exception {
        tapItem(TEXT);
        okText("Hello", 1);
        assertEquals(1, stickerView.stickers.size());
        Sticker text = stickerView.stickers.get(0);
        assertTrue(text instanceof TextSticker);
        // Rendered before the edit, so the pixels can prove that the edit changed this sticker
        // rather than adding another one.
        Bitmap before = stickerView.createBitmap();

        float[] c = text.getMappedCenter();
        tap(c[0], c[1]); // onStickerClicked reopens the dialog in TEXT mode
        okText("World", 3);
        assertEquals(1, stickerView.stickers.size());
        assertSame(text, stickerView.stickers.get(0));
        assertFalse(stickerView.createBitmap().sameAs(before));

        List<Bitmap> slides = slides();
        Bitmap first = slides.get(0), second = slides.get(1);
        ((SeekBar) activity.findViewById(R.id.sb_nextimage)).setProgress(1);
        activity.findViewById(R.id.iv_aplly).performClick();
        assertSame(first, slides.get(0));
        assertNotSame(second, slides.get(1));
        assertEquals(640, slides.get(1).getWidth());
        assertEquals(640, slides.get(1).getHeight());
        assertTrue(stickerView.stickers.isEmpty());
    }

    @Test
    public void textAfterAnotherToolGoesOnTheSlideShown() throws Exception {
        tapItem(TEXT);
        okText("One", 1);
        SeekBar bar = activity.findViewById(R.id.sb_nextimage);
        bar.setProgress(1); // dragged to the green slide, which the preview then shows
        // setProgress does not fire onStopTrackingTouch, so it is called by hand to make the
        // preview switch to slide 1.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        activity.findViewById(R.id.iv_aplly).performClick();
        // Leaving text mode for another tool and coming back checks that the new text goes onto
        // the slide shown now, slide 1.
        tapItem(2); // EFFECT
        tapItem(TEXT);
        okText("Two", 1);
        activity.findViewById(R.id.iv_aplly).performClick();
        // Pixel (20,200) lies near the left edge, where the check expects slide 1 to keep its
        // green rather than show red.
        int edge = slides().get(1).getPixel(20, 200);
        assertTrue(Color.green(edge) > 200 && Color.red(edge) < 60);
    }

    @Test
    public void stickerPickedInDrawerIsAdded_andAddIconAppliesItToSlide() throws Exception {
        Sticker sticker = pickSticker();
        assertTrue(sticker instanceof DrawableSticker);
        // The corners come as x,y pairs, so corner 2 is at elements 4 and 5, and corner 0 is at
        // elements 0 and 1.
        float[] c = sticker.getMappedCorners();
        tap(c[4], c[5]); // the add icon, gravity 2
        Bitmap slide = slides().get(0);
        assertEquals(640, slide.getWidth());
        int centre = slide.getPixel(320, 320); // the blue square, drawn over the red slide
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60);
        assertTrue(stickerView.stickers.isEmpty());
    }

    @Test
    public void closeIconRemovesStickerAndShowsExport() throws Exception {
        float[] c = pickSticker().getMappedCorners();
        // Export stays hidden while a sticker is on the view. Once the list is empty, export shows
        // again and apply is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_export).getVisibility());
        tap(c[0], c[1]); // the close icon, gravity 0
        assertTrue(stickerView.stickers.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_export).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_aplly).getVisibility());
    }

    @Test
    public void doubleTapRemovesSticker() throws Exception {
        float[] c = pickSticker().getMappedCenter();
        // The first tap only selects the sticker. The second tap goes down 50 ms after the first
        // tap's up, close enough to count as a double tap.
        tap(c[0], c[1]);
        assertEquals(1, stickerView.stickers.size());
        tap(c[0], c[1]);
        assertTrue(stickerView.stickers.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_export).getVisibility());
    }

    private void okText(String text, int font) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.ed_input)).setText(text);
        ((Spinner) dialog.findViewById(R.id.sp_font)).setSelection(font);
        // Idling lets the spinner's posted selection callback run before OK is pressed, so the
        // chosen font is the one applied.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private Sticker pickSticker() throws Exception {
        tapItem(STICKER);
        GridView grid = activity.findViewById(R.id.gd_sticker);
        // The sticker grid fills later, not at once, so the test waits until all four items are
        // present.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(null, 1, 0); // the blue square
        assertEquals(1, stickerView.stickers.size());
        return stickerView.stickers.get(0);
    }

    private void tap(float x, float y) {
        long down = time += 100;
        // Both events share one downTime, so the view sees them as one gesture; the up comes 50 ms
        // later, a short tap rather than a long press.
        stickerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        stickerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Bitmap> slides() throws Exception {
        // Reads the activity's private field by reflection. The result is the live list, so the
        // assertSame checks see any slide replaced after this call.
        return TestSupport.field(activity, "lsBmImage");
    }

    private void tapItem(int position) {
        RecyclerView rc = activity.findViewById(R.id.rc_slideshow);
        // Scrolling first, then idling, lays out the item, so findViewHolderForAdapterPosition
        // gets a holder instead of null.
        rc.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rc.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
