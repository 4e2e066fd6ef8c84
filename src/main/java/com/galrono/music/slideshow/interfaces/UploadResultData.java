/*
 * Two callbacks that each receive a list of Image objects, named for a file and a list view.
 */
package com.galrono.music.slideshow.interfaces;

import com.galrono.music.slideshow.objects.Image;

import java.util.ArrayList;

public interface UploadResultData {
    void uploadFile(ArrayList<Image> array);
    void uploadListview(ArrayList<Image> array);
}
