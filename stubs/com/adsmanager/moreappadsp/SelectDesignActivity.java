/* Stand-in for the maker's in-house "our apps" ad library (not rebuilt here): the exit design screen. */
package com.adsmanager.moreappadsp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.adsmanager.moreappadsp.utils.CommonArray;

public class SelectDesignActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(CommonArray.DesignType == null ? "Our apps" : "Our apps - " + CommonArray.DesignType);
        setContentView(text);
    }
}
