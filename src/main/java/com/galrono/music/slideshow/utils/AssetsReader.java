/*
 * Reads the app's bundled assets into bitmaps, drawables and picker lists. Two helpers open one
 * asset file and decode it, returning null when it cannot be opened. The list builders either scan
 * an asset folder and wrap each file name, or return a fixed list of effects, filters or ratios.
 * Every entry starts unselected, and the AsyncTask loaders call these off the UI thread.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.galrono.music.slideshow.objects.FilterFrameObjects;
import com.galrono.music.slideshow.objects.InfoFile;
import com.galrono.music.slideshow.objects.RatioObject;
import com.galrono.music.slideshow.objects.StickerObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetsReader {
    /**
     * filePath is relative to the assets root, for example "frames/a.png". Returns null if the
     * file cannot be opened, and BitmapFactory.decodeStream also returns null for bytes it cannot
     * decode, so callers must null-check.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath){
        AssetManager mAssetManager = context.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = mAssetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same lookup as getBitmapFromAsset but yields a Drawable with no source name; null comes back
     * when opening fails.
     */
    public static Drawable getDrawableFromAsset(Context context, String filePath){
        InputStream inputStream = null;
        try {
            AssetManager mAssetManager = context.getAssets();
            inputStream = mAssetManager.open(filePath);
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            return drawable;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * list() gives bare file names, so each is prefixed with "frames/" to form the asset path,
     * which serves as both preview and working path. The order follows what list() returns.
     */
    public static ArrayList<FilterFrameObjects> getDrawableFromAssetsFrame(Context context){
        ArrayList<FilterFrameObjects> ls = new ArrayList<>();
        try {
            String[] fileList =  context.getAssets().list("frames");
            for(int i = 0; i<fileList.length; i++)
            {
                ls.add(new FilterFrameObjects("","frames/"+fileList[i],false,"frames/"+fileList[i], Contants.Type.NULL));
                Log.d("FRAME",fileList[i]);
            }

        } catch (IOException e) {
            // an unreadable folder leaves the list as far as it got
        }
        return ls;
    }

    /**
     * Same scan as the frames list, applied to the "gradient" folder and logged under the same
     * "FRAME" tag.
     */
    public static ArrayList<FilterFrameObjects> getDrawableFromAssetsGradient(Context context){
        ArrayList<FilterFrameObjects> ls = new ArrayList<>();
        try {
            String[] fileList =  context.getAssets().list("gradient");
            for(int i = 0; i<fileList.length; i++)
            {
                ls.add(new FilterFrameObjects("","gradient/"+fileList[i],false,"gradient/"+fileList[i], Contants.Type.NULL));
                Log.d("FRAME",fileList[i]);
            }

        } catch (IOException e) {
            // an unreadable folder leaves the list as far as it got
        }
        return ls;
    }

    /**
     * Same scan for the "background" folder; an empty folder gives an empty list.
     */
    public static ArrayList<FilterFrameObjects> getDrawableFromAssetsBackground(Context context){
        ArrayList<FilterFrameObjects> ls = new ArrayList<>();
        try {
            String[] fileList =  context.getAssets().list("background");
            for(int i = 0; i<fileList.length; i++)
            {
                ls.add(new FilterFrameObjects("","background/"+fileList[i],false,"background/"+fileList[i], Contants.Type.NULL));
                Log.d("FRAME",fileList[i]);
            }

        } catch (IOException e) {
            // an unreadable folder leaves the list as far as it got
        }
        return ls;
    }

    /**
     * Fixed list of five effects. The preview images are not in title order (Normal 0, Fade In 3,
     * Fade Out 4, Fly In 2, Fly Out 1), and the two Fly titles map to ZOOMIN and ZOOMOUT. Path is
     * empty and context is unused.
     */
    public static ArrayList<FilterFrameObjects> getDrawableFromAssetsEfect(Context context){
        ArrayList<FilterFrameObjects> ls = new ArrayList<>();
        ls.add(new FilterFrameObjects("Normal","effects/0.png",false,"", Contants.Type.NORMAL));
        ls.add(new FilterFrameObjects("Fade In","effects/3.png",false,"", Contants.Type.FADEIN));
        ls.add(new FilterFrameObjects("Fade Out","effects/4.png",false,"", Contants.Type.FADEOUT));
        ls.add(new FilterFrameObjects("Fly In","effects/2.png",false,"", Contants.Type.ZOOMIN));
        ls.add(new FilterFrameObjects("Fly Out","effects/1.png",false,"", Contants.Type.ZOOMOUT));
        return ls;
    }

    /**
     * Index n ties three things together: the preview filter/n.png, the curve file filter/n.acv
     * and Type.FILTERn. A new filter needs both asset files and a matching Type at the same index.
     */
    public static ArrayList<FilterFrameObjects> getDrawableFromAssetsFilter(Context context){
        ArrayList<FilterFrameObjects> ls = new ArrayList<>();
        ls.add(new FilterFrameObjects("","filter/0.png",false,"filter/0.acv", Contants.Type.FILTER0));
        ls.add(new FilterFrameObjects("","filter/1.png",false,"filter/1.acv", Contants.Type.FILTER1));
        ls.add(new FilterFrameObjects("","filter/2.png",false,"filter/2.acv", Contants.Type.FILTER2));
        ls.add(new FilterFrameObjects("","filter/3.png",false,"filter/3.acv", Contants.Type.FILTER3));
        ls.add(new FilterFrameObjects("","filter/4.png",false,"filter/4.acv", Contants.Type.FILTER4));
        ls.add(new FilterFrameObjects("","filter/5.png",false,"filter/5.acv", Contants.Type.FILTER5));
        ls.add(new FilterFrameObjects("","filter/6.png",false,"filter/6.acv", Contants.Type.FILTER6));
        ls.add(new FilterFrameObjects("","filter/7.png",false,"filter/7.acv", Contants.Type.FILTER7));
        ls.add(new FilterFrameObjects("","filter/8.png",false,"filter/8.acv", Contants.Type.FILTER8));
        ls.add(new FilterFrameObjects("","filter/9.png",false,"filter/9.acv", Contants.Type.FILTER9));
        ls.add(new FilterFrameObjects("","filter/10.png",false,"filter/10.acv", Contants.Type.FILTER10));
        ls.add(new FilterFrameObjects("","filter/11.png",false,"filter/11.acv", Contants.Type.FILTER11));
        ls.add(new FilterFrameObjects("","filter/12.png",false,"filter/12.acv", Contants.Type.FILTER12));
        ls.add(new FilterFrameObjects("","filter/13.png",false,"filter/13.acv", Contants.Type.FILTER13));
        ls.add(new FilterFrameObjects("","filter/14.png",false,"filter/14.acv", Contants.Type.FILTER14));
        ls.add(new FilterFrameObjects("","filter/15.png",false,"filter/15.acv", Contants.Type.FILTER15));
        return ls;
    }

    public static ArrayList<StickerObject> getDrawableFromAssetsSticker(Context context){
        ArrayList<StickerObject> ls = new ArrayList<>();
        try {
            String[] fileList =  context.getAssets().list("sticker");
            for(int i = 0; i<fileList.length; i++)
            {
                ls.add(new StickerObject("sticker/"+fileList[i],false));
                Log.d("sticker",fileList[i]);
            }

        } catch (IOException e) {
            // an unreadable folder leaves the list as far as it got
        }
        return ls;
    }

    /**
     * Six fixed entries, each pairing an idle icon with its _active variant; CIRCLE comes first,
     * so position 0 is the circle option.
     */
    public static ArrayList<RatioObject> getDrawableFromAssetsRatio(Context context){
        ArrayList<RatioObject> ls = new ArrayList<>();
        ls.add(new RatioObject(Contants.SizeVideo.CIRCLE,"ratio/ratio_circle.png","ratio/ratio_circle_active.png",false));
        ls.add(new RatioObject(Contants.SizeVideo.RADIO1x1,"ratio/ratio1x1.png","ratio/ratio1x1_active.png",false));
        ls.add(new RatioObject(Contants.SizeVideo.RADIO4x3,"ratio/ratio4x3.png","ratio/ratio4x3_active.png",false));
        ls.add(new RatioObject(Contants.SizeVideo.RADIO3x2,"ratio/ratio3x2.png","ratio/ratio3x2_active.png",false));
        ls.add(new RatioObject(Contants.SizeVideo.RADIO16x9,"ratio/ratio16x9.png","ratio/ratio16x9_active.png",false));
        ls.add(new RatioObject(Contants.SizeVideo.RADIO3x4,"ratio/ratio3x4.png","ratio/ratio3x4_active.png",false));
        return ls;
    }

    /**
     * Lists the bundled "audio" folder, but each entry's path names the same file under
     * Contants.TEMPSOUND rather than the asset itself. The last two arguments are the same 0L and
     * "Unknow" for every entry.
     */
    public static ArrayList<InfoFile> getMusicHot(Context context){
        ArrayList<InfoFile> ls = new ArrayList<>();
        try {
            String[] fileList =  context.getAssets().list("audio");
            for(int i = 0; i<fileList.length; i++)
            {
                ls.add(new InfoFile(fileList[i], Contants.TEMPSOUND+"/"+fileList[i],0L,"Unknow"));
                Log.d("FRAME",fileList[i]);
            }

        } catch (IOException e) {
            // an unreadable folder leaves the list as far as it got
        }
        return ls;
    }
}
