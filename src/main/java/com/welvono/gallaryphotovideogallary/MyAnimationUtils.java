/*
 * Moves a view by its own height with 300 ms translate animations, leaving it visible after
 * sliding up or gone after sliding down.
 */
package com.welvono.gallaryphotovideogallary;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the folder chooser in from the bottom and out again.
 */
public class MyAnimationUtils {

    public static void SlideUp(View view, Context context) {
        // Made visible first so that the slide from one own height below into place can be seen.
        view.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void SlideDown(View view, Context context) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        view.startAnimation(animation);
        // The view is GONE as soon as this returns; the slide runs from its place to one own
        // height down.
        view.setVisibility(View.GONE);
    }
}
