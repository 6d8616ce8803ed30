/* Stand-in for the Facebook Audience Network SDK (not rebuilt here): marker type for an ad. */
package com.facebook.ads;

public interface Ad {
}
