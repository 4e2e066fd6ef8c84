/*
 * Receives the filtered bitmaps that AsynTaskAddFilterImage delivers on completion.
 */
package com.galrono.music.slideshow.interfaces;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface OnListenAddFilter {
    void onListenAddFilter(ArrayList<Bitmap> ls);
}
