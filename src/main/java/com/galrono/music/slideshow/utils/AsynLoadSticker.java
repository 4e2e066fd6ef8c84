/*
 * Reads the sticker asset list on a background thread and takes no execute arguments. It delivers
 * the list to an OnListenerLoadSticker through onPostExecute, which AsyncTask runs on the UI
 * thread, so the listener can update views directly.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.galrono.music.slideshow.interfaces.OnListenerLoadSticker;
import com.galrono.music.slideshow.objects.StickerObject;

import java.util.ArrayList;

public class AsynLoadSticker extends AsyncTask<Void, Void, ArrayList<StickerObject>> {
    private Context context;
    private OnListenerLoadSticker onListenerLoadSticker;

    public AsynLoadSticker(Context context, OnListenerLoadSticker onListenerLoadSticker) {
        this.context=context;
        this.onListenerLoadSticker = onListenerLoadSticker;
    }

    @Override
    protected ArrayList<StickerObject> doInBackground(Void... voids) {

        return AssetsReader.getDrawableFromAssetsSticker(context);
    }

    @Override
    protected void onPostExecute(ArrayList<StickerObject> arrayList) {
        super.onPostExecute(arrayList);

        // Receives whatever list doInBackground returned, which may be empty.
        onListenerLoadSticker.onListenerLoadSticker(arrayList);
        cancel(true);
    }
}
