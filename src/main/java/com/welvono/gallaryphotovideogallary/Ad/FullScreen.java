package com.welvono.gallaryphotovideogallary.Ad;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.welvono.gallaryphotovideogallary.CommonUtilities;

/**
 * One interstitial, loaded at the splash and shown when a screen opens.
 */
public class FullScreen {

    private static InterstitialAd interstitialAd;

    public static void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context, CommonUtilities.FB_INTERSTITIAL);
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial when one has loaded, and else does nothing.
     */
    public static void FullScreenAdShow(Activity activity) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
