package com.galrono.music.slideshow.utils.stickers;

import android.view.MotionEvent;

import com.galrono.music.slideshow.activities.GalroNoActivity;

/**
 * The close icon: deletes the current sticker and lets the activity restore its toolbar.
 */
public class DeleteIconEventClick implements StickerIconEvent {
    public static GalroNoActivity activity;

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
        activity.removeiconSticker();
    }
}
