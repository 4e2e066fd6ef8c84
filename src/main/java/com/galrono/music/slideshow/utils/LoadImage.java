/*
 * Queries MediaStore for every image on external storage and turns each row into an Image object.
 * Along the way it converts the byte size to whole kilobytes, flags files under 1000 KB, and
 * formats the date-added column as a day/month/year string.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.galrono.music.slideshow.objects.Image;

import java.util.ArrayList;
import java.util.Date;

public class LoadImage {
    public static ArrayList<Image> getAllFileImage(Context context) {
        ArrayList<Image> listImage = new ArrayList<>();
            Uri allImageuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The order of this array sets the column indexes 0 to 5 read below.
            String[] projection = {MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.MIME_TYPE};
            // With no selection, arguments or sort order, every row comes back in the provider's
            // default order.
            Cursor cursor = context.getContentResolver().query(allImageuri, projection, null, null, null);
            // If the query yields no cursor, the method returns an empty list.
            if(cursor != null) {
                while (cursor.moveToNext()) {
                    Log.d("IMAGE", "name=" + cursor.getString(1) + "\t" + cursor.getString(2));
                    String bucket = cursor.getString(0);
                    String name = cursor.getString(1);
                    String path = cursor.getString(2);
                    String size = cursor.getString(3);
                    String date = cursor.getString(4);
                    // If the size column is null or not a number, parseInt throws, and sizeKB
                    // stays 0.
                    int sizeKB = 0;
                    try {
                        sizeKB = Integer.parseInt(size);
                        // Integer division truncates; for example, 1,536,000 bytes gives 1500 KB.
                        sizeKB = sizeKB / 1024;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String dateAddeFormatString = convertDate(date);
                    boolean serverSide = false;
                    boolean isLess1MB = false;

                    // The threshold is 1000 KB, not 1024. For example, 1,023,999 bytes gives 999
                    // KB and is flagged, while 1,024,000 bytes gives 1000 KB and is not.
                    if (sizeKB < 1000) {
                        isLess1MB = true;
                    }
                    // Every image from this query is marked as local, with serverSide false. The
                    // MIME type is read straight from column 5.
                    listImage.add(new Image(bucket, name, path, sizeKB, dateAddeFormatString, serverSide, cursor.getString(5), isLess1MB));
                }
                cursor.close();
            }
        return listImage;
    }

    /**
     * The value is in seconds since the epoch, as the date-added column holds it. Returns null
     * when the value is not a number.
     */
    public static String convertDate(String date) {
        String dateFormatString = null;
        try {
            long dateLong = Long.parseLong(date);
            // The seconds are multiplied by 1000 because Date takes milliseconds since the epoch.
            dateFormatString = DateFormat.format("dd/MM/yyyy", new Date(dateLong * 1000)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormatString;
    }
}
