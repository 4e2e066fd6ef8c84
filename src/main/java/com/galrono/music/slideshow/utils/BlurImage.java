/*
 * Blurs bitmaps with the RenderScript intrinsic Gaussian blur, and each call creates and destroys
 * its own RenderScript context. One overload first scales the source to the video frame size held
 * by VideoGenderObject; the other blurs the source at its own size. On devices below API 17
 * neither overload blurs, and each returns an unblurred copy of its input.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.galrono.music.slideshow.objects.VideoGenderObject;

public class BlurImage {
  public static Bitmap blur(Context context, Bitmap image, float radius, VideoGenderObject videoGenderObject) {
    // With filter set to false the scaling uses nearest-neighbour sampling, and the frame can have
    // a different aspect ratio from the source.
    Bitmap bitmap = Bitmap.createScaledBitmap(image, videoGenderObject.getWidthV(), videoGenderObject.getVideoH(), false);
    // The blur writes into this same-sized copy, so the input bitmap is not modified.
    Bitmap outputBitmap = Bitmap.createBitmap(bitmap);
    final RenderScript renderScript = RenderScript.create(context);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // The U8_4 element expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
      ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
      Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
      // ScriptIntrinsicBlur accepts a radius only in the range (0, 25] and throws for other
      // values.
      theIntrinsic.setRadius(radius);
      theIntrinsic.setInput(tmpIn);
      theIntrinsic.forEach(tmpOut);
      // The result is computed in the output Allocation and must be copied back, or outputBitmap
      // keeps the unblurred pixels.
      tmpOut.copyTo(outputBitmap);
      tmpIn.destroy();
      tmpOut.destroy();
      theIntrinsic.destroy();
    }
    renderScript.destroy();
    return outputBitmap;
  }

  public static Bitmap blur(Context context, Bitmap image, float radius) {
    Bitmap outputBitmap = Bitmap.createBitmap(image);
    final RenderScript renderScript = RenderScript.create(context);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
      Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
      theIntrinsic.setRadius(radius);
      theIntrinsic.setInput(tmpIn);
      theIntrinsic.forEach(tmpOut);
      tmpOut.copyTo(outputBitmap);
      tmpIn.destroy();
      tmpOut.destroy();
      theIntrinsic.destroy();
    }
    renderScript.destroy();
    return outputBitmap;
  }
}
