/*
 * Static helpers for a slideshow-to-video flow: permission checks, store and share intents,
 * listing saved videos, images and device music, building the editor menu items, time formatting,
 * and bitmap loading, scaling and compositing. No state is shared between calls; every method
 * works only on its arguments, the device services and the folder paths in Contants. creatFolder
 * has to run before getVideoExport or getGifsExport, because those two list folders under those
 * paths. getBitmapFromPath loads a frame at 640 wide, and makeScaled and drawBitmap then fit and
 * centre it on a canvas sized by a VideoGenderObject.
 */
package com.galrono.music.slideshow.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.galrono.music.slideshow.R;
import com.galrono.music.slideshow.objects.Image;
import com.galrono.music.slideshow.objects.InfoFile;
import com.galrono.music.slideshow.objects.Item;
import com.galrono.music.slideshow.objects.VideoGenderObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class Utils {
    // Sum of all permission check results; 0 means every permission is granted.
    public static int checkPermission(String[] permissions, Context context) {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so any denial makes the sum
        // negative. An empty array returns 0.
        int sum = 0;
        for (String permission : permissions) {
            sum += ContextCompat.checkSelfPermission(context, permission);
        }
        return sum;
    }

    public static void rateApp_(Context context) {
        // Tries the store app through the market scheme first. If no activity handles that scheme,
        // the same listing is opened as a web page instead.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY leaves the store screen out of the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a task of its own rather than on top of this app's task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Sends url as a stream of the given MIME type through a chooser. A null or empty pack leaves
     * any receiver allowed; otherwise only that package can receive it.
     */
    public static void creatShare(Context context, String pack, String url, String type) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        if (pack != null && !pack.isEmpty()) {
            share.setPackage(pack);
        }
        // The authority string has to match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException. The file at url must also lie inside a
        // path that provider exposes.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.galrono.music.slideshow.provider", new File(url)));
        // Without this grant the receiving app could not open the content URI it is given.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share to"));
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            // The package info itself is not used. Only whether the lookup throws
            // NameNotFoundException decides the result.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ArrayList<InfoFile> getVideoExport() {
        ArrayList<InfoFile> videoFiles = new ArrayList<>();
        // Takes every entry in the folder, with no filter on file type.
        for (File temp : new File(Contants.PATHVIDEO).listFiles()) {
            String name = temp.getName();
            String path = temp.getPath();
            long size = temp.length();
            // Decodes a frame from each file just to learn whether a mini thumbnail can be made,
            // so the cost grows with the number of files. Entries that aren't playable videos get
            // false here but stay in the list.
            boolean isThumnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND) != null;
            // The third argument is passed as a fixed 0L, and size is the file length in bytes.
            videoFiles.add(new InfoFile(name, path, 0L, size, isThumnail));
        }
        return videoFiles;
    }

    public static ArrayList<Image> getGifsExport() {
        ArrayList<Image> images = new ArrayList<>();
        // Each entry becomes an Image carrying only its path. Nothing is filtered by extension, so
        // any non-GIF file or subfolder in the folder is listed too.
        for (File temp : new File(Contants.PATHIMAGE).listFiles()) {
            Image image = new Image();
            image.setPathfile(temp.getPath());
            images.add(image);
        }
        return images;
    }

    public static ArrayList<InfoFile> getAllFileMusic(Context context) {
        ArrayList<InfoFile> mp3Files = new ArrayList<>();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Log.d("AUDIO", "Type=mime_type");
        // The column order here fixes the indices 0 to 3 read in the loop below, so both must
        // change together.
        String[] projection = new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST};
        // No selection or sort order is given, so every audio row the media store holds is
        // returned, in the provider's default order.
        Cursor query = context.getContentResolver().query(musicUri, projection, null, null, null);
        if (query != null) {
            while (query.moveToNext()) {
                String title = query.getString(0);
                String path = query.getString(1);
                String size = query.getString(2);
                String artist = query.getString(3);
                // A row whose size is null or not numeric is listed with size 0, and the scan
                // goes on.
                long length = 0;
                try {
                    length = Long.parseLong(size);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mp3Files.add(new InfoFile(title, path, length, artist));
            }
            // The cursor is closed only after the whole scan, and only when the query returned
            // one. A null cursor gives an empty list.
            query.close();
        }
        return mp3Files;
    }

    public static ArrayList<Item> initItemEditImage(Resources resources) {
        ArrayList<Item> list = new ArrayList<>();
        // The order of the adds sets the order of the menu. Every item starts with false as its
        // last argument.
        list.add(new Item(resources.getString(R.string.crop), R.drawable.ic_crop, R.drawable.ic_cropactive, Contants.SlideShow.CROP, false));
        list.add(new Item(resources.getString(R.string.filter), R.drawable.ic_filter, R.drawable.ic_filteractive, Contants.SlideShow.FILTER, false));
        list.add(new Item(resources.getString(R.string.blur), R.drawable.ic_blur, R.drawable.ic_bluractive, Contants.SlideShow.BLUR, false));
        list.add(new Item(resources.getString(R.string.sticker), R.drawable.ic_sticker, R.drawable.ic_stickeractive, Contants.SlideShow.STICKER, false));
        list.add(new Item(resources.getString(R.string.text), R.drawable.ic_edittext, R.drawable.ic_textactive, Contants.SlideShow.TEXT, false));
        return list;
    }

    public static ArrayList<Item> initItemSlideShow(Resources resources) {
        ArrayList<Item> list = new ArrayList<>();
        // Eight entries in a fixed order. FILTER, TEXT and STICKER reuse the same strings and
        // icons as the image-edit menu.
        list.add(new Item(resources.getString(R.string.theme), R.drawable.ic_theme, R.drawable.ic_theme_active, Contants.SlideShow.THEME, false));
        list.add(new Item(resources.getString(R.string.filter), R.drawable.ic_filter, R.drawable.ic_filteractive, Contants.SlideShow.FILTER, false));
        list.add(new Item(resources.getString(R.string.effect), R.drawable.ic_effect, R.drawable.ic_effectactive, Contants.SlideShow.EFFECT, false));
        list.add(new Item(resources.getString(R.string.background), R.drawable.ic_background, R.drawable.ic_backgroundactive, Contants.SlideShow.BACKGROUND, false));
        list.add(new Item(resources.getString(R.string.duration), R.drawable.ic_duration, R.drawable.ic_durationactive, Contants.SlideShow.DURATION, false));
        list.add(new Item(resources.getString(R.string.music), R.drawable.ic_musicedit, R.drawable.ic_editmusicactive, Contants.SlideShow.MUSIC, false));
        list.add(new Item(resources.getString(R.string.text), R.drawable.ic_edittext, R.drawable.ic_textactive, Contants.SlideShow.TEXT, false));
        list.add(new Item(resources.getString(R.string.sticker), R.drawable.ic_sticker, R.drawable.ic_stickeractive, Contants.SlideShow.STICKER, false));
        return list;
    }

    public static ArrayList<Item> initItemBackground(Resources resources) {
        ArrayList<Item> list = new ArrayList<>();
        // Background sub-menu with four entries, each starting with false.
        list.add(new Item(resources.getString(R.string.frame), R.drawable.ic_frame, R.drawable.ic_frameactive, Contants.SlideShow.FRAME, false));
        list.add(new Item(resources.getString(R.string.image), R.drawable.ic_back_image, R.drawable.ic_back_imageactive, Contants.SlideShow.IMAGE, false));
        list.add(new Item(resources.getString(R.string.gradient), R.drawable.ic_gradient, R.drawable.ic_gradientactive, Contants.SlideShow.GRADIENT, false));
        list.add(new Item(resources.getString(R.string.color), R.drawable.ic_color, R.drawable.ic_coloractive, Contants.SlideShow.COLOR, false));
        return list;
    }

    public static ArrayList<Item> initItemSticker(Resources resources) {
        ArrayList<Item> list = new ArrayList<>();
        // Only the sticker and text entries, in that order.
        list.add(new Item(resources.getString(R.string.sticker), R.drawable.ic_sticker, R.drawable.ic_stickeractive, Contants.SlideShow.STICKER, false));
        list.add(new Item(resources.getString(R.string.text), R.drawable.ic_edittext, R.drawable.ic_textactive, Contants.SlideShow.TEXT, false));
        return list;
    }

    public static String getTime(int duration) {
        // Converts seconds to HH:MM:SS. For example, 3725 gives 01:02:05. Hours are not capped, so
        // 360000 seconds prints as 100:00:00.
        int hours = duration / 3600;
        return String.format("%02d", hours) + ":" + String.format("%02d", (duration % 3600) / 60) + ":" + String.format("%02d", (duration % 3600) % 60);
    }

    public static int convertTimeToPercent(int duration, String time) {
        // Expects three colon-separated fields. Fewer fields throw ArrayIndexOutOfBoundsException,
        // and non-numeric ones throw NumberFormatException.
        String[] array = time.split(":");
        float seconds = (Float.parseFloat(array[0]) * 3600.0f) + (Float.parseFloat(array[1]) * 60.0f) + Float.parseFloat(array[2]);
        // duration is in milliseconds but time is in seconds. For example, 120000 ms with
        // "00:00:30" gives 30 / 120 × 100 = 25.
        float durationSeconds = duration / 1000.0f;
        // A zero duration makes this infinite, and the int cast turns that into Integer.MAX_VALUE.
        // If seconds is also 0 the result is NaN, which casts to 0.
        float percent = (seconds / durationSeconds) * 100.0f;
        Log.d("DEBUG", duration + "\t" + seconds + "\t" + percent);
        // The cast truncates, so 33.9 gives 33.
        return (int) percent;
    }

    public static Bitmap getBitmapFromPath(String path) {
        Bitmap src = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        int w = 640;
        int h = 640;
        try {
            w = src.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            h = src.getHeight();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // A file that can't be decoded (gone, damaged or not an image) becomes a blank slide of
        // the default size.
        if (src == null) {
            src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // Width is forced to 640 and the height keeps the aspect ratio. For example, 1280×960
        // gives 640 / 1280 × 960 = 480, so the result is 640×480.
        src = Bitmap.createScaledBitmap(src, 640, (int) (640.0f / w * h), true);
        // Rotation runs after scaling, so a 90 or 270 degree image ends up 640 tall rather than
        // 640 wide. In the example above it would become 480×640.
        int degrees = getExifOrientation(path);
        // 0, the result for missing or unsupported orientation, skips the extra bitmap copy.
        if (degrees % 360 != 0) {
            return rotateBitmap(src, degrees);
        }
        return src;
    }

    public static int getExifOrientation(String filepath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (exif == null) {
            return 0;
        }
        // Only the 180, 90 and 270 degree values give a rotation. Every other value, including the
        // mirrored ones, gives 0, as does an unreadable file.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        if (orientation != -1) {
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        }
        return 0;
    }

    public static Bitmap rotateBitmap(Bitmap bm, int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // Returns a new filtered bitmap and leaves the source as it is. For 90 or 270 the width
        // and height swap.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    public static void moveFile(String inputPath, String outputPath) {
        // Works by rename only, with no copy fallback. The outcome of renameTo is not reported
        // back to the caller.
        new File(inputPath).renameTo(new File(outputPath));
    }

    public static void creatFolder() {
        // mkdirs also creates missing parent folders. Each folder is checked and created on its
        // own, so the call can be repeated without harm.
        File folder = new File(Contants.PATH);
        if (!folder.exists()) {
            folder.mkdirs();
            Log.d("DEBUG", "file create");
        }
        File tempfile = new File(Contants.TEMP);
        if (!tempfile.exists()) {
            tempfile.mkdirs();
        }
        File videofile = new File(Contants.PATHVIDEO);
        if (!videofile.exists()) {
            videofile.mkdirs();
        }
        File imagefile = new File(Contants.PATHIMAGE);
        if (!imagefile.exists()) {
            imagefile.mkdirs();
        }
        File makefile = new File(Contants.TEMPIMAKERVIDEO);
        if (!makefile.exists()) {
            makefile.mkdirs();
        }
    }

    @SuppressLint({"NewApi"})
    public static int getWidthScreen(Context context) {
        int w;
        int h;
        int orientation = context.getResources().getConfiguration().orientation;
        // API 17 and up use getRealSize, which counts the full panel including system bars. API 13
        // to 16 use getSize, which leaves out decor, and older levels use the deprecated getters.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
                w = size.x;
                h = size.y;
            } else {
                display.getSize(size);
                w = size.x;
                h = size.y;
            }
        } else {
            w = display.getWidth();
            h = display.getHeight();
        }
        // The display reports its size for the current rotation. In landscape at 1920×1080 this
        // returns h, so the method gives 1080, and getHeightScreen gives 1920.
        return getWidth(w, h, orientation);
    }

    @SuppressLint({"NewApi"})
    public static int getHeightScreen(Context context) {
        int w;
        int h;
        int orientation = context.getResources().getConfiguration().orientation;
        // Same size lookup as getWidthScreen. Only the final selection through getHeight differs.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
                w = size.x;
                h = size.y;
            } else {
                display.getSize(size);
                w = size.x;
                h = size.y;
            }
        } else {
            w = display.getWidth();
            h = display.getHeight();
        }
        return getHeight(w, h, orientation);
    }

    private static int getHeight(int w, int h, int orientation) {
        // Any orientation other than portrait swaps the axes, so the result follows the current
        // orientation rather than the raw display dimensions.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return h;
        }
        return w;
    }

    private static int getWidth(int w, int h, int orientation) {
        // Mirror of getHeight. Portrait returns the reported width, and any other orientation
        // returns the reported height.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return w;
        }
        return h;
    }

    public static String creatFileVideo(String path) {
        File folder = new File(path);
        // Only the folder is created. The returned .mp4 path does not exist yet.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name is built from the current time in milliseconds, so two calls in the same
        // millisecond return the same path.
        return path + "/Video" + Calendar.getInstance().getTimeInMillis() + ".mp4";
    }

    public static String saveBitmapToLocal(Bitmap bitmap, String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // null tells the caller the file could not be opened or written. The finally block
            // still closes the stream on every path.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    public static Bitmap makeScaled(Bitmap bitmap, VideoGenderObject genderObject) {
        try {
            // The factor maps the bitmap's height onto the video width. For example, with
            // getWidthV 640 and a 1280×960 bitmap the factor is 640 / 960 ≈ 0.667, which gives
            // about 853×640.
            float scaleFactor = genderObject.getWidthV() / ((float) bitmap.getHeight());
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Both rectangles share the same aspect ratio, so CENTER amounts to a uniform scale
            // with no offset.
            matrix.setRectToRect(new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), new RectF(0.0f, 0.0f, width * scaleFactor, height * scaleFactor), Matrix.ScaleToFit.CENTER);
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Canvas canvas = new Canvas(scaledBitmap);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);
            return scaledBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as a null argument, the input bitmap is returned unchanged.
            return bitmap;
        }
    }

    public static Bitmap drawBitmap(Bitmap bitmap, VideoGenderObject genderObject) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The output canvas is getWidthV × getVideoH, whatever the size of the input bitmap.
        Bitmap bitmap_background = Bitmap.createBitmap(genderObject.getWidthV(), genderObject.getVideoH(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap_background);
        if (genderObject.isBGColor()) {
            canvas.drawColor(genderObject.getColor());
        } else {
            // The background bitmap is drawn at its own size from the top-left corner and is not
            // stretched to fill the canvas.
            canvas.drawBitmap(genderObject.getBmpBG(), 0.0f, 0.0f, paint);
        }
        paint.setAntiAlias(true);
        // Centres the bitmap. For example, 640×480 on a 640×640 canvas lands at (0, 80). A bitmap
        // larger than the canvas gets negative offsets and is cropped on each side.
        canvas.drawBitmap(bitmap, (genderObject.getWidthV() - bitmap.getWidth()) / 2.0f, (genderObject.getVideoH() - bitmap.getHeight()) / 2.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap_background;
    }

    public static Bitmap drawBitmapEdit(Bitmap bitmapDraw, Bitmap bitmapBackground) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Halves both sides, so an 800×600 overlay becomes 400×300.
        Bitmap bitmapDrawScale = Bitmap.createScaledBitmap(bitmapDraw, bitmapDraw.getWidth() / 2, bitmapDraw.getHeight() / 2, true);
        // Draws straight into the given background and returns that same object. A Canvas cannot
        // wrap an immutable bitmap, so an immutable one throws IllegalStateException here.
        Canvas canvas = new Canvas(bitmapBackground);
        paint.setAntiAlias(true);
        // Centres the halved overlay. For example, 400×300 on 1000×1000 goes at (300, 350).
        canvas.drawBitmap(bitmapDrawScale, (bitmapBackground.getWidth() - bitmapDrawScale.getWidth()) / 2.0f, (bitmapBackground.getHeight() - bitmapDrawScale.getHeight()) / 2.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmapBackground;
    }

    public static String getTypeFile(String path) {
        // Returns the text after the last dot, so "a/b.mp4" gives "mp4". A path with no dot comes
        // back whole, since lastIndexOf returns -1 and the substring starts at 0. A dot only in a
        // folder name, as in "d.x/f", gives "x/f".
        return path.substring(path.lastIndexOf(".") + 1);
    }

    public static ArrayList<String> initListFont() {
        // The paths are relative to the app's assets, and the order of the adds sets the list
        // order.
        ArrayList<String> list = new ArrayList<>();
        list.add("fonts/FS BlondeScript-Regular.otf");
        list.add("fonts/FS CherrySwash-Bold.otf");
        list.add("fonts/Nabila.ttf");
        list.add("fonts/r0c0i - Linotte Heavy.ttf");
        list.add("fonts/SFUAdineKirnbergRegular.TTF");
        list.add("fonts/SFUEdwardianScriptRegular.TTF");
        list.add("fonts/SFUFreewayBlack.TTF");
        list.add("fonts/SFUIsadoraRegular.TTF");
        list.add("fonts/SFUToledoMedium.TTF");
        list.add("fonts/UTM Americana.ttf");
        list.add("fonts/UTM Cabaret.ttf");
        list.add("fonts/UTM Candombe.ttf");
        list.add("fonts/UTM Essendine Caps.ttf");
        list.add("fonts/UTM Fleur.ttf");
        return list;
    }

    public static void removeFile(ArrayList<String> list) {
        for (String path : list) {
            File file = new File(path);
            // Missing paths are skipped. delete fails on a non-empty folder, and any failure is
            // ignored.
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
