/*
 * Stickers are kept in a list and drawn in order, so later ones lie on top and are found first by
 * a touch. Touch handling is a small state machine. ACTION_DOWN picks ICON mode (an icon at a
 * corner of the current sticker), DRAG mode (a sticker under the finger, which becomes current) or
 * NONE, and later MOVE and UP events act on that mode. Every matrix change restarts from
 * downMatrix, the copy taken at the press. Icon events call back into the package-private zoom,
 * flip and finish methods, and OnStickerOperationListener hears each result.
 */
package com.galrono.music.slideshow.utils.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws its children (the slide) and over them its stickers, each placed by its
 * own matrix. The current sticker gets a border and the icons at its corners. A touch on a sticker
 * makes it current and drags it; a touch on an icon runs the icon's event.
 */
public class StickerView extends FrameLayout {
    // Positions for addSticker(sticker, position); flags combine, e.g. TOP | LEFT.
    public static final int CENTER = 1, TOP = 2, LEFT = 4, RIGHT = 8, BOTTOM = 16;

    /**
     * The touch mode is set on ACTION_DOWN and reset to NONE on UP or CANCEL.
     */
    private static final int NONE = 0, DRAG = 1, ICON = 2;

    /**
     * This is the drawing order: index 0 is drawn first and the last sticker lies on top.
     */
    final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    /**
     * This sticker gets the border and icons. Null means nothing is selected, so icons are neither
     * drawn nor hit.
     */
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked, constrained;
    private Paint borderPaint;
    /**
     * iconRadius is both the drawn half-size of an icon and its hit radius. touchSlop is how far a
     * release may be from the press and still count as a tap.
     */
    private float iconRadius, touchSlop;
    private int mode = NONE;
    /**
     * These record the press position. In ICON mode they also record the press's distance and
     * angle from the sticker's centre.
     */
    private float downX, downY, downDistance, downRotation;
    private final Matrix downMatrix = new Matrix();
    /**
     * The last tapped sticker and the event time of that tap, used to detect a double tap.
     */
    private Sticker lastTapSticker;
    private long lastTapTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted with the screen density. At density 2, for example,
        // the border is 4 px wide and the icon radius is 28 px.
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The caller's list is stored as it is, so later changes to it show on the next draw.
     */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /**
     * A locked view ignores touches: it intercepts none and its onTouchEvent returns false.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * When constrained, a dragged sticker is pushed back inside the view after each move.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, CENTER);
    }

    // Scales the sticker to fit half the view, places it at the position and makes it current.
    public void addSticker(Sticker sticker, int position) {
        // The scale is half the largest one that fits. A 200x100 sticker in a 1000x600 view gives
        // min(5, 6) / 2 = 2.5, so it is drawn at 500x250.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        float w = sticker.getWidth() * scale, h = sticker.getHeight() * scale;
        // LEFT wins over RIGHT and TOP over BOTTOM, and an axis with neither flag is centred. With
        // the example above and CENTER, x = (1000 - 500) / 2 = 250 and y = (600 - 250) / 2 = 175.
        float x = (position & LEFT) != 0 ? 0 : (position & RIGHT) != 0 ? getWidth() - w : (getWidth() - w) / 2;
        float y = (position & TOP) != 0 ? 0 : (position & BOTTOM) != 0 ? getHeight() - h : (getHeight() - h) / 2;
        // The reset drops any earlier placement of the sticker before the new scale and offset
        // apply.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate(x, y);
        // The sticker is appended last, so the new one is on top.
        stickers.add(sticker);
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    // Puts the sticker where the current one is, in its place; with no current sticker it is added.
    public void replace(Sticker sticker) {
        if (currentSticker == null) {
            // A sticker already in the list is left where it is.
            if (!stickers.contains(sticker)) {
                addSticker(sticker);
            }
        } else if (sticker != currentSticker) {
            // The new sticker takes the old one's matrix and is then shifted in its own
            // coordinates so both centres match. Replacing a 200x100 sticker with a 100x50 one
            // shifts it by (50, 25) before the old scale and rotation apply.
            sticker.matrix.set(currentSticker.matrix);
            sticker.matrix.preTranslate((currentSticker.getWidth() - sticker.getWidth()) / 2f,
                    (currentSticker.getHeight() - sticker.getHeight()) / 2f);
            // The new sticker takes the same index, so the stacking order is kept. The old sticker
            // leaves without any listener call.
            stickers.set(stickers.indexOf(currentSticker), sticker);
            currentSticker = sticker;
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        // The sticker is passed to onStickerDeleted after it has already left the list.
        Sticker sticker = currentSticker;
        if (sticker != null) {
            stickers.remove(sticker);
            currentSticker = null;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
        }
        invalidate();
    }

    /**
     * Unlike removeCurrentSticker, this tells no listener.
     */
    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    // The view with its children and stickers, without border or icons.
    public Bitmap createBitmap() {
        // currentSticker is cleared only while drawing into the bitmap, so dispatchDraw skips the
        // border and icons. It is restored afterwards.
        Sticker sticker = currentSticker;
        currentSticker = null;
        // The view must be laid out first, because Bitmap.createBitmap throws for a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        currentSticker = sticker;
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The order is children (the slide), then stickers in list order, then the current
        // sticker's border and icons, so those stay on top.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null) {
            return;
        }
        // c holds x,y pairs for left-top, right-top, left-bottom and right-bottom. The line list
        // walks left-top, right-top, right-bottom, left-bottom and back, so the border follows the
        // sticker when it is rotated.
        float[] c = currentSticker.getMappedCorners();
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            // gravity indexes a corner pair: gravity 3 reads c[6] and c[7], the right-bottom
            // corner.
            icon.x = c[icon.gravity * 2];
            icon.y = c[icon.gravity * 2 + 1];
            icon.drawable.setBounds((int) (icon.x - iconRadius), (int) (icon.y - iconRadius),
                    (int) (icon.x + iconRadius), (int) (icon.y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A press on an icon or a sticker is taken from the children so that onTouchEvent handles
        // the gesture. Any other press is left to the children.
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Icons are checked before stickers, so a press where an icon overlaps a sticker
                // works the icon.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = ICON;
                    // currentSticker is non-null here, because findIcon returns null when there is
                    // none.
                    float[] center = currentSticker.getMappedCenter();
                    // The press's distance and angle from the centre are the baselines that
                    // zoomAndRotateCurrentSticker compares against.
                    downDistance = (float) Math.hypot(x - center[0], y - center[1]);
                    downRotation = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                    downMatrix.set(currentSticker.matrix);
                    return true;
                }
                // A press on empty space clears the selection, which hides the border and icons.
                // It returns false, so the rest of that gesture is not delivered here.
                currentSticker = findSticker(x, y);
                invalidate();
                if (currentSticker == null) {
                    mode = NONE;
                    return false;
                }
                mode = DRAG;
                downMatrix.set(currentSticker.matrix);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(currentSticker);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (mode == DRAG && currentSticker != null) {
                    // Each move restarts from the press matrix and adds the total offset since the
                    // press. A finger 30 px right of the press puts the sticker 30 px right,
                    // however many moves came in between.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        constrainSticker(currentSticker);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The icon event runs on release whether or not the finger moved. In DRAG mode,
                // onDragUp sorts the release into a tap or a drag end.
                if (mode == ICON) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (mode == DRAG && currentSticker != null) {
                    onDragUp(x, y, event.getEventTime());
                }
                mode = NONE;
                return true;
            // A cancelled gesture keeps the moves already made and calls no listener.
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }

    // A release close to the press is a tap: clicked, or double tapped when it follows a tap on
    // the same sticker within the double-tap time.
    private void onDragUp(float x, float y, long time) {
        Sticker sticker = currentSticker;
        // A release beyond the touch slop is a drag end, and it breaks any pending double tap.
        if (Math.hypot(x - downX, y - downY) > touchSlop) {
            lastTapSticker = null;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDragFinished(sticker);
            }
            return;
        }
        // Say the timeout is 300 ms: two taps on the same sticker 200 ms apart give a double tap.
        // The first tap was already reported as a click. lastTapSticker is then cleared, so a
        // third tap counts as a single click again.
        boolean doubleTap = sticker == lastTapSticker && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
        lastTapSticker = doubleTap ? null : sticker;
        lastTapTime = time;
        if (onStickerOperationListener != null) {
            if (doubleTap) {
                onStickerOperationListener.onStickerDoubleTapped(sticker);
            } else {
                onStickerOperationListener.onStickerClicked(sticker);
            }
        }
    }

    // Called by ZoomIconEvent: scale by the distance from the sticker's centre, rotate by the angle.
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        // A downDistance of 0 means the press was exactly on the centre, and scaling would divide
        // by zero, so nothing changes.
        if (currentSticker == null || downDistance == 0) {
            return;
        }
        Matrix matrix = currentSticker.matrix;
        // Each call restarts from the press matrix, and the centre is taken from it. Scaling and
        // rotation therefore pivot about the centre the sticker had at the press.
        matrix.set(downMatrix);
        float[] center = currentSticker.getMappedCenter();
        // The scale is a ratio of distances: a press 100 px from the centre dragged to 150 px
        // gives 1.5. The rotation is the change in angle, so moving from 0° to 90° turns the
        // sticker 90° clockwise on screen.
        float scale = (float) Math.hypot(event.getX() - center[0], event.getY() - center[1]) / downDistance;
        float rotation = (float) Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0]));
        matrix.postScale(scale, scale, center[0], center[1]);
        matrix.postRotate(rotation - downRotation, center[0], center[1]);
        invalidate();
    }

    /**
     * This only reports; the matrix already holds the result of the last move.
     */
    void zoomFinished() {
        if (currentSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(currentSticker);
        }
    }

    void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        // Only the flag changes. Sticker.draw mirrors the content about its own centre, so the
        // matrix and the hit area stay the same.
        currentSticker.flipped = !currentSticker.flipped;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(currentSticker);
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            // An icon is hit within a circle of iconRadius around its corner. Where circles
            // overlap, the first icon in list order wins.
            if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    // The topmost sticker under the point.
    private Sticker findSticker(float x, float y) {
        // The search runs from the end, the reverse of drawing order.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    // Moves the sticker back inside the view (its left/top edge first when it is larger).
    private void constrainSticker(Sticker sticker) {
        // The mapped bound is the axis-aligned box around the sticker, whether or not it is
        // rotated.
        RectF bound = sticker.getMappedBound();
        // A box sticking out on the right moves left by that much, but never so far that its left
        // edge passes 0. In a 1000 px view, a box from 900 to 1100 gives max(-900, min(0, -100)) =
        // -100. A box from -50 to 1100 gives max(50, -100) = 50.
        float dx = Math.max(-bound.left, Math.min(0, getWidth() - bound.right));
        float dy = Math.max(-bound.top, Math.min(0, getHeight() - bound.bottom));
        sticker.matrix.postTranslate(dx, dy);
    }

    /**
     * Every callback gets a non-null sticker. The listener itself is optional, and each call site
     * checks it for null.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
