/*
 * Builds a tone-curve GPU filter for one of the sixteen filter constants by reading the matching
 * curve file from assets.
 */
package com.galrono.music.slideshow.utils;

import android.content.Context;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

public class GPUImageFilterTools {
  public static GPUImageFilter createFilterForType(final Context context, final Contants.Type type) throws IOException {
    // A new filter object is made on each call, so callers never share one filter's state.
    GPUImageToneCurveFilter gpuImageToneCurveFilter = new GPUImageToneCurveFilter();
    // The constant's number picks the asset name; for example, FILTER7 loads filter/7.acv. Passing
    // a null type makes the switch throw a NullPointerException.
    switch (type) {
      case FILTER0:
        // A missing or unreadable asset raises IOException from open, and it propagates to the
        // caller through the throws clause.
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/0.acv"));
        return gpuImageToneCurveFilter;
      case FILTER1:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/1.acv"));
        return gpuImageToneCurveFilter;
      case FILTER2:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/2.acv"));
        return gpuImageToneCurveFilter;
      case FILTER3:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/3.acv"));
        return gpuImageToneCurveFilter;
      case FILTER4:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/4.acv"));
        return gpuImageToneCurveFilter;
      case FILTER5:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/5.acv"));
        return gpuImageToneCurveFilter;
      case FILTER6:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/6.acv"));
        return gpuImageToneCurveFilter;
      case FILTER7:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/7.acv"));
        return gpuImageToneCurveFilter;
      case FILTER8:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/8.acv"));
        return gpuImageToneCurveFilter;
      case FILTER9:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/9.acv"));
        return gpuImageToneCurveFilter;
      case FILTER10:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/10.acv"));
        return gpuImageToneCurveFilter;
      case FILTER11:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/11.acv"));
        return gpuImageToneCurveFilter;
      case FILTER12:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/12.acv"));
        return gpuImageToneCurveFilter;
      case FILTER13:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/13.acv"));
        return gpuImageToneCurveFilter;
      case FILTER14:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/14.acv"));
        return gpuImageToneCurveFilter;
      case FILTER15:
        gpuImageToneCurveFilter.setFromCurveFileInputStream(context.getAssets().open("filter/15.acv"));
        return gpuImageToneCurveFilter;
      // Every Type outside FILTER0 to FILTER15, such as NORMAL or FADEIN, ends here.
      default:
        throw new IllegalStateException("No filter of that type!");

    }
  }
}
