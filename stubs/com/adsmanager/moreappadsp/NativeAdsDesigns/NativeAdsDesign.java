/* Stand-in for the maker's in-house "our apps" ad library (not rebuilt here): the in-house native banner design. */
package com.adsmanager.moreappadsp.NativeAdsDesigns;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdsDesign {

    public View NativeBannerAdsDesign(Context context) {
        TextView text = new TextView(context);
        text.setText("Our apps");
        return text;
    }
}
