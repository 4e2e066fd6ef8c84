/*
 * Writes a list of bitmaps to JPEG files on a background thread and passes the resulting paths to
 * an OnListenerSaveImage on the UI thread. With no target path, each bitmap is scaled and drawn
 * with the VideoGenderObject settings and saved under Contants.TEMPIMAKERVIDEO. With a target
 * path, each file is named there by timestamp and index and saved only when no VideoGenderObject
 * is given.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.galrono.music.slideshow.interfaces.OnListenerSaveImage;
import com.galrono.music.slideshow.objects.VideoGenderObject;

import java.util.ArrayList;
import java.util.Calendar;

public class AsynSaveImage extends AsyncTask<Void, Void, ArrayList<String>> {
    private ArrayList<Bitmap> ls;
    private Context context;
    private VideoGenderObject videoGenderObject;
    private OnListenerSaveImage onListenerSaveImage;
    private String path;

    public AsynSaveImage(Context context, ArrayList<Bitmap> ls, VideoGenderObject videoGenderObject
            , OnListenerSaveImage onListenerSaveImage,String path) {
        this.context = context;
        this.ls = ls;
        this.videoGenderObject = videoGenderObject;
        this.onListenerSaveImage = onListenerSaveImage;
        this.path = path;
    }

    @Override
    protected ArrayList<String> doInBackground(Void... voids) {
        ArrayList<String> pathin = new ArrayList<>();
        String name;
        for (int i = 0; i < ls.size(); i++) {
            if (path == null) {
                // The fixed names image0.jpg, image1.jpg and so on follow the list order.
                name = Contants.TEMPIMAKERVIDEO + "/image" + i + ".jpg";
                Bitmap bm = Utils.drawBitmap(Utils.makeScaled(ls.get(i), videoGenderObject), videoGenderObject);
                pathin.add(Utils.saveBitmapToLocal(bm, name));
            } else {
                // The timestamp is followed directly by the index, so millis 1000 and i 2 give
                // image_10002.jpg; the clock is read again for each bitmap.
                name = path + "/image_" + Calendar.getInstance().getTimeInMillis() + i + ".jpg";
            }
            if (videoGenderObject == null) {
                pathin.add(Utils.saveBitmapToLocal(ls.get(i), name));
            }


        }
        return pathin;
    }

    @Override
    protected void onPostExecute(ArrayList<String> arrayList) {
        super.onPostExecute(arrayList);
        onListenerSaveImage.onListenerSaveImage(arrayList);
        cancel(true);
    }
}
