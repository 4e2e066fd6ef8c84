package com.galrono.music.slideshow.utils.stickers;

// Placeholder until the issue on text and stickers: compile-only members.
public class FlipHorizontallyEvent implements StickerIconEvent {
}
