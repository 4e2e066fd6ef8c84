package com.galrono.music.slideshow.utils.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

// Placeholder until the issue on text and stickers: compile-only members.
public class StickerView extends FrameLayout {
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
    }

    public void setLocked(boolean locked) {
    }

    public void setConstrained(boolean constrained) {
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
    }

    public void addSticker(Sticker sticker) {
    }

    public void addSticker(Sticker sticker, int position) {
    }

    public void replace(Sticker sticker) {
    }

    public void removeCurrentSticker() {
    }

    public void removeAllStickers() {
    }

    public Bitmap createBitmap() {
        return Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }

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
