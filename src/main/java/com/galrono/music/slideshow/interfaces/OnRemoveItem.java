/*
 * Single no-argument callback signalling that an item should be removed.
 */
package com.galrono.music.slideshow.interfaces;

public interface OnRemoveItem {
    void removeItem();
}
