/*
 * Receives the music file list built by AsynLoadMusic once loading finishes.
 */
package com.galrono.music.slideshow.interfaces;

import com.galrono.music.slideshow.objects.InfoFile;

import java.util.ArrayList;

public interface OnListenerLoadMusic {
    void onListenerLoadMusic(ArrayList<InfoFile> ls);
}
