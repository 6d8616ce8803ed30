/* Stand-in for the Facebook Audience Network SDK (not rebuilt here): ad settings that do nothing. */
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
