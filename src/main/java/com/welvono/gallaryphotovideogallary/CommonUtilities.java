/*
 * Groups fixed string identifiers as public compile-time constants in one place: ad unit and
 * placement IDs for interstitial, native and native-banner ads, app IDs, test device IDs and two
 * short numeric codes.
 */
package com.welvono.gallaryphotovideogallary;

public class CommonUtilities {
    /**
     * Every member is static final, so the class is never instantiated and its values cannot
     * change at run time.
     */
    public static final String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String AM_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final String DAID = "216";
    public static final String DESIGN_ID = "04";
    public static final String FB_APP_ID = "YOUR_FB_APP_ID";
    public static final String FB_INTERSTITIAL = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String FB_INTERSTITIAL_SECOND = "YOUR_FB_INTERSTITIAL_SECOND_PLACEMENT_ID";
    public static final String FB_NATIVE = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static final String FB_NATIVE_BANNER = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static final String FB_NATIVE_BANNER_SECOND = "YOUR_FB_NATIVE_BANNER_SECOND_PLACEMENT_ID";
    public static final String FB_NATIVE_SECOND = "YOUR_FB_NATIVE_SECOND_PLACEMENT_ID";
    public static final String STARTAPP = "YOUR_STARTAPP_APP_ID";
    public static final String TestDeviceFB = "";
    public static final String TestDeviceID = "YOUR_TEST_DEVICE_ID";
}
