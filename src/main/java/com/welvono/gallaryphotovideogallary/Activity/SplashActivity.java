/*
 * Starts the StartApp, server-data and Facebook SDKs, begins loading a full-screen ad, shows a
 * loading indicator and, after a fixed delay, opens SkipActivity. Everything runs in onCreate, and
 * no SDK result is awaited; the delay alone decides when the next screen opens.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adsmanager.moreappadsp.utils.SDKInitForServerData;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.welvono.gallaryphotovideogallary.Ad.FullScreen;
import com.welvono.gallaryphotovideogallary.CommonUtilities;
import com.welvono.gallaryphotovideogallary.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SDKInitForServerData sdkInitForServerData = new SDKInitForServerData(SplashActivity.this,
                "com.welvono.gallaryphotovideogallary", "YOUR_SERVER_APP_ID");

        StartAppSDK.init(SplashActivity.this, CommonUtilities.STARTAPP);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(getApplication());
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // Turns off StartApp's built-in splash and automatic interstitials; full-screen ads in
        // these screens go through the FullScreen helper instead.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        FullScreen.loadInterstitialAd(this);

        int width = getWindowManager().getDefaultDisplay().getWidth();

        AVLoadingIndicatorView progress_status_text = findViewById(R.id.Progress_status_text);
        progress_status_text.setVisibility(View.VISIBLE);
        int wh = width * 8 / 100;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wh, wh);

        // Handler() binds to this thread's looper, the main one in onCreate, so the launch runs on
        // the UI thread 2500 ms later. SplashActivity is not finished, so it remains on the back
        // stack under SkipActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, SkipActivity.class));
            }
        }, 2500);
    }

}
