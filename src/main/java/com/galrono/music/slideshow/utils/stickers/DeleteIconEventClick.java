package com.galrono.music.slideshow.utils.stickers;

import com.galrono.music.slideshow.activities.GalroNoActivity;

// Placeholder until the issue on text and stickers: compile-only members.
public class DeleteIconEventClick implements StickerIconEvent {
    public static GalroNoActivity activity;
}
