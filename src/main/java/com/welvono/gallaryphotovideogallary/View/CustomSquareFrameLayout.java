/*
 * Measures a FrameLayout with its width spec for both sides.
 */
package com.welvono.gallaryphotovideogallary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as it is wide.
 */
public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec stands for the height too, so an exact 360 px width measures 360 x 360.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
