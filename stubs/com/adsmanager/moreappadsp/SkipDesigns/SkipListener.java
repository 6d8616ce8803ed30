/* Stand-in for the maker's in-house "our apps" ad library (not rebuilt here): skip button callback. */
package com.adsmanager.moreappadsp.SkipDesigns;

public interface SkipListener {

    interface OnSkipListener {
        void onClick();
    }
}
