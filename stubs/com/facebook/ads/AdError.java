/* Stand-in for the Facebook Audience Network SDK (not rebuilt here): the error an ad load reports. */
package com.facebook.ads;

public class AdError {

    /** The only answer here: the network had no ad to fill the request. */
    public static final AdError NO_FILL_ERROR = new AdError();

    private AdError() {
    }
}
