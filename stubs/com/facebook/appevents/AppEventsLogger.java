/* Stand-in for the Facebook SDK app events logger (not rebuilt here): logs nothing. */
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
