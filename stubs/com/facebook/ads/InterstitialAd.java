/* Stand-in for the Facebook Audience Network SDK (not rebuilt here): an interstitial ad that never fills. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** No ad network here: the load gets no fill, so the ad stays unloaded. */
    public void loadAd() {
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows nothing unless an ad loaded, which never happens here. */
    public boolean show() {
        return loaded;
    }
}
