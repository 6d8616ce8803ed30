/*
 * Chains asynchronous ad requests into three caller-supplied views, where each stage's failure
 * callback starts the next stage with the same four arguments. The constructor fires the first
 * request immediately and no fields are kept, so all state travels through method parameters and
 * the listener closures. Facebook successes show the rendered ad in viewIdNative and hide the
 * image and template. An AdMob success instead shows the template and hides the container. The
 * in-house stage adds a view to the container and hides the template when stored records exist.
 */
package com.welvono.gallaryphotovideogallary.Ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adsmanager.moreappadsp.NativeAdsDesigns.NativeAdsDesign;
import com.adsmanager.moreappadsp.adapter.OurAppDatabaseAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.welvono.gallaryphotovideogallary.CommonUtilities;

/**
 * Loads a small native ad, falling back from the first Facebook placement to the second,
 * then to AdMob, and finally to the in-house ad design.
 */
public class SmallNativeCommon {

    /**
     * Constructing the object is what starts the chain, so the caller gets no handle to cancel or
     * check it, and every outcome is seen only through the views it was given.
     */
    public SmallNativeCommon(
            Context context,
            ViewGroup viewIdNative,
            ImageView ads_img_rl_main,
            TemplateView templateView
    ) {
        // Declared final so the anonymous listener can capture it and pass it to render once
        // loading completes.
        final NativeBannerAd nativeAd = new NativeBannerAd(
                context,
                "YOUR_FACEBOOK_PLACEMENT_ID_1"
        );

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Every Facebook error, whatever the AdError holds, falls through to the second
                // placement with unchanged views.
                SmallNativeCommonSecond(
                        context,
                        viewIdNative,
                        ads_img_rl_main,
                        templateView
                );
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    // If render throws, the exception is printed and no view is changed, and
                    // unlike onError no fallback stage is started.
                    View adView = NativeBannerAdView.render(
                            context,
                            nativeAd,
                            NativeBannerAdView.Type.HEIGHT_120
                    );

                    Log.e("Native Ad", "Loaded");
                    // The image and AdMob template are hidden before the container is shown, so
                    // only the Facebook banner is visible after a successful load.
                    ads_img_rl_main.setVisibility(View.GONE);
                    templateView.setVisibility(View.GONE);
                    viewIdNative.setVisibility(View.VISIBLE);
                    // Clearing first keeps a repeated load from stacking a second banner beside an
                    // earlier one.
                    viewIdNative.removeAllViews();
                    viewIdNative.addView(adView);
                }catch (Exception e){

                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();


    }

    public void SmallNativeCommonSecond(
            Context context,
            ViewGroup viewIdNative,
            ImageView ads_img_rl_main,
            TemplateView templateView
    ) {
        // Same flow as the constructor except for the placement and the failure target, which is
        // the AdMob stage instead of another Facebook request.
        final NativeBannerAd nativeAd = new NativeBannerAd(
                context,
                "YOUR_FACEBOOK_PLACEMENT_ID_2"
        );

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // A failure of the second placement hands off to AdMob.
                AdNativeCommon(
                        context,
                        viewIdNative,
                        ads_img_rl_main,
                        templateView
                );
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    View adView = NativeBannerAdView.render(
                            context,
                            nativeAd,
                            NativeBannerAdView.Type.HEIGHT_120
                    );

                    Log.e("Native Ad", "Loaded");
                    ads_img_rl_main.setVisibility(View.GONE);
                    templateView.setVisibility(View.GONE);
                    viewIdNative.setVisibility(View.VISIBLE);
                    viewIdNative.removeAllViews();
                    viewIdNative.addView(adView);
                }catch (Exception e){

                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    public void AdNativeCommon(
            Context context,
            final ViewGroup viewIdNative,
            final ImageView ads_img_rl_main,
            final TemplateView templateView
    ){
        // The builder wires a success listener and a failure listener before build().loadAd sends
        // one request that includes the test device id.
        AdLoader.Builder builder = new AdLoader.Builder(
                context,
                "YOUR_ADMOB_NATIVE_AD_UNIT_ID"
        );

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // On success the container is hidden and emptied and the template takes
                        // over, the reverse of the Facebook path.
                        viewIdNative.setVisibility(View.GONE);
                        ads_img_rl_main.setVisibility(View.GONE);
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setNativeAd(unifiedNativeAd);
                        viewIdNative.removeAllViews();

                    }
                }
        ).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The error code i is ignored, so every AdMob failure goes on to the
                        // in-house design.
                        SDKNativeCommon(
                                context,
                                viewIdNative,
                                ads_img_rl_main,
                                templateView
                        );
                    }
                }
        ).build().loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
    }
    public void SDKNativeCommon(
            Context context,
            ViewGroup viewIdNative,
            ImageView ads_img_rl_main,
            TemplateView templateView) {
        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(context);
        // A count of zero means no stored records, and then nothing is added and no visibility
        // changes.
        int count = ourAppDatabaseAdapter.getRecordFoundOrNot();
        if (count != 0) {
            View view = new NativeAdsDesign().NativeBannerAdsDesign(context);
            // Children are not removed first, so the in-house view is appended to whatever the
            // container already holds, and ads_img_rl_main keeps its current visibility.
            viewIdNative.addView(view);
            templateView.setVisibility(View.GONE);
        }
    }
}
