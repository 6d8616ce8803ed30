/* Stand-in for the StartApp SDK (not rebuilt here): ad switches that do nothing. */
package com.startapp.android.publish.adsCommon;

public final class StartAppAd {

    private StartAppAd() {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
