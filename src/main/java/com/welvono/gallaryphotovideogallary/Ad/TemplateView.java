/*
 * Shows a native ad's headline as the view's only content.
 */
package com.welvono.gallaryphotovideogallary.Ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The view that an AdMob native ad shows in.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        TextView tvHeadline = new TextView(getContext());
        tvHeadline.setText(nativeAd.getHeadline());
        // Clears any earlier ad first, so repeated calls leave a single headline child.
        removeAllViews();
        addView(tvHeadline);
    }
}
