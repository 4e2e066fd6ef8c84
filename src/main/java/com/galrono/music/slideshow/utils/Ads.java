/*
 * Creates a banner AdView in code, adds it to the container and starts a load. The three
 * AdListener callbacks are forwarded to the caller's OnAdsListener, which must not be null once
 * any of them fires.
 */
package com.galrono.music.slideshow.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into the given container and reports what the ad service did.
 */
public class Ads {
    public static void showBanner(Activity activity, RelativeLayout container, final OnAdsListener onAdsListener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Every load failure becomes onError, whatever the error code, and the code itself
                // is dropped.
                onAdsListener.onError();
            }

            @Override
            public void onAdLoaded() {
                onAdsListener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                onAdsListener.onAdOpened();
            }
        });
        // The view is attached before loadAd, so it is already in the layout when the ad arrives.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public interface OnAdsListener {
        void onError();

        void onAdLoaded();

        void onAdOpened();
    }
}
