/* Stand-in for the maker's in-house "our apps" ad library (not rebuilt here): shared design settings. */
package com.adsmanager.moreappadsp.utils;

public class CommonArray {

    public static String DesignID;
    public static String DesignType;
}
