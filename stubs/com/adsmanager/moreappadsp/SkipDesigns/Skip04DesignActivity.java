/*
 * Stand-in for the maker's in-house "our apps" ad library (not rebuilt here): builds the skip
 * screen design. A plain class, not an Activity, despite its name.
 */
package com.adsmanager.moreappadsp.SkipDesigns;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class Skip04DesignActivity {

    private SkipListener.OnSkipListener onSkipListener;

    public View SkipDesignInit(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button skip = new Button(activity);
        skip.setText("Skip");
        // The listener is set after this call, so it is looked up at click time.
        skip.setOnClickListener(v -> {
            if (onSkipListener != null) {
                onSkipListener.onClick();
            }
        });
        layout.addView(skip);
        return layout;
    }

    public void setOnSkipClickListener(SkipListener.OnSkipListener listener) {
        this.onSkipListener = listener;
    }
}
