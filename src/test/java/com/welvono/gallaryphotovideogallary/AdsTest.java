package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.welvono.gallaryphotovideogallary.Activity.SetPasswordActivity;

import org.junit.Test;

/**
 * The small native ad falls back through both Facebook placements and AdMob to the
 * in-house design, which shows only when in-house records exist.
 */
public class AdsTest extends GalleryTest {

    @Test
    public void fallbackChainEndsAtInHouseDesign() {
        SetPasswordActivity screen = start(SetPasswordActivity.class);
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.native_container)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.template_ad).getVisibility());

        addInHouseAd();
        screen = start(SetPasswordActivity.class);
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.native_container)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.template_ad).getVisibility());
    }
}
