/*
 * Loads a music list on a background thread and hands it to an OnListenerLoadMusic on the UI
 * thread. The first execute argument chooses between the bundled audio list and
 * Utils.getAllFileMusic.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.galrono.music.slideshow.interfaces.OnListenerLoadMusic;
import com.galrono.music.slideshow.objects.InfoFile;

import java.util.ArrayList;

public class AsynLoadMusic extends AsyncTask<Boolean, Void, ArrayList<InfoFile>> {
    private Context context;
    private OnListenerLoadMusic onListenerLoadMusic;
    public AsynLoadMusic(Context context,OnListenerLoadMusic onListenerLoadMusic) {
        this.context=context;
        this.onListenerLoadMusic = onListenerLoadMusic;
    }

    @Override
    protected ArrayList<InfoFile> doInBackground(Boolean... booleans) {
        // execute must receive at least one non-null Boolean: true picks the bundled asset list,
        // false the Utils scan.
        if(booleans[0]){
            return AssetsReader.getMusicHot(context);
        } else {
            return Utils.getAllFileMusic(context);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<InfoFile> arrayList) {
        super.onPostExecute(arrayList);
        onListenerLoadMusic.onListenerLoadMusic(arrayList);
        cancel(true);
    }
}
