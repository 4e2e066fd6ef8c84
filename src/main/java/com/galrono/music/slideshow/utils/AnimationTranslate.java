package com.galrono.music.slideshow.utils;

import android.app.Activity;

import com.galrono.music.slideshow.R;

/**
 * Screen transitions: the next screen slides in from the right, and going back slides it out to
 * the right.
 */
public class AnimationTranslate {
    public static void nextAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    public static void previewAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }
}
