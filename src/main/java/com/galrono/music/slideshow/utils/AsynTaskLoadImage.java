/*
 * Runs the device-wide image query from LoadImage off the main thread, then passes the list to the
 * UploadResultData callback in onPostExecute, which runs on the main thread.
 */
package com.galrono.music.slideshow.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.galrono.music.slideshow.interfaces.UploadResultData;
import com.galrono.music.slideshow.objects.Image;

import java.util.ArrayList;

public class AsynTaskLoadImage extends AsyncTask<Void, String, ArrayList<Image>> {
    private UploadResultData uploadResultData;
    private Activity activity;

    public AsynTaskLoadImage(Activity activity, UploadResultData uploadResultData) {
        this.activity = activity;
        this.uploadResultData = uploadResultData;
    }

    @Override
    protected ArrayList<Image> doInBackground(Void... voids) {
        return LoadImage.getAllFileImage(activity);
    }

    @Override
    protected void onPostExecute(ArrayList<Image> images) {
        // Only a null result is skipped, so an empty list still reaches uploadFile.
        if (images != null) {
            uploadResultData.uploadFile(images);
        }
    }
}
