package com.galrono.music.slideshow.utils.stickers;

import android.view.MotionEvent;

import com.galrono.music.slideshow.activities.GalroNoActivity;

/**
 * The add icon: the activity applies the text or sticker to the chosen slide.
 */
public class AddIconEvent implements StickerIconEvent {
    public static GalroNoActivity activity;

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        activity.addTextStick();
    }
}
