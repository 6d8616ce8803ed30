/* Stand-in for the StartApp SDK (not rebuilt here): initialisation that does nothing. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId) {
    }
}
