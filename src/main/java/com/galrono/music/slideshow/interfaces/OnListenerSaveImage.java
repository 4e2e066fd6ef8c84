/*
 * Receives the saved image file paths produced by AsynSaveImage after it finishes.
 */
package com.galrono.music.slideshow.interfaces;

import java.util.ArrayList;

public interface OnListenerSaveImage {
    void onListenerSaveImage(ArrayList<String> ls);
}
