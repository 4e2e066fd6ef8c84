/*
 * Loads typefaces from the fonts/ asset folder by file name and keeps them in a static map, so
 * each font file is read at most once per process after it loads without error.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
  private static HashMap<String, Typeface> fontCache = new HashMap<>();

  public static Typeface getTypeface(String fontname, Context context) {
    Typeface typeface = fontCache.get(fontname);

    if (typeface == null) {
      try {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontname);
      } catch (Exception e) {
        // A failed load is not cached, so the next call for the same name tries the asset again.
        return null;
      }
      fontCache.put(fontname, typeface);
    }
    return typeface;
  }
}
