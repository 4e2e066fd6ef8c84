/*
 * Applies one GPUImage filter, chosen by Contants.Type through GPUImageFilterTools, to each bitmap
 * in a list on a background thread. The filtered copies go to an OnListenAddFilter on the UI
 * thread. Results collect in lsCache, which onPostExecute passes on, while the list doInBackground
 * returns is the unchanged input.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.galrono.music.slideshow.interfaces.OnListenAddFilter;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class AsynTaskAddFilterImage extends AsyncTask<Void, Void, ArrayList<Bitmap>> {

   private Context context;
   private Contants.Type typeFilter;
   private OnListenAddFilter onListenAddFilter;
   private ArrayList<Bitmap> lsCache;
   private ArrayList<Bitmap> ls;

    public AsynTaskAddFilterImage(Context context, ArrayList<Bitmap> ls, Contants.Type typeFilter, OnListenAddFilter onListenAddFilter) {
        this.context = context;
        this.ls = ls;
        this.typeFilter = typeFilter;
        this.onListenAddFilter = onListenAddFilter;
        this.lsCache = new ArrayList<>();
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(Void... voids) {
        // Cleared first so the callback sees only bitmaps from this run.
        lsCache.clear();
        for(int i = 0;i<ls.size();i++){
            // A fresh GPUImage and filter are made for each bitmap. When creating the filter
            // throws IOException, that bitmap is skipped, so lsCache can be shorter than ls and
            // its indexes then no longer line up.
            GPUImage gpuImage = new GPUImage(context);
            GPUImageFilter gpuImageFilter = null;
            try {
                gpuImageFilter = GPUImageFilterTools.createFilterForType(context,typeFilter);
                gpuImage.setFilter(gpuImageFilter);
                gpuImage.setImage(ls.get(i));
                lsCache.add(gpuImage.getBitmapWithFilterApplied());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ls;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> array) {
        super.onPostExecute(array);

        onListenAddFilter.onListenAddFilter(lsCache);
        cancel(true);
    }
}
