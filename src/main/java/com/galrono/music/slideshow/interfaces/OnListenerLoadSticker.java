/*
 * Receives the sticker entries that AsynLoadSticker reads from the sticker asset folder.
 */
package com.galrono.music.slideshow.interfaces;

import com.galrono.music.slideshow.objects.StickerObject;

import java.util.ArrayList;

public interface OnListenerLoadSticker {
    void onListenerLoadSticker(ArrayList<StickerObject> ls);
}
