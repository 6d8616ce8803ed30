/*
 * Stand-in for the maker's in-house "our apps" ad library (its server is not rebuilt here):
 * would download the in-house ad list into the local database; here it fetches nothing and
 * only makes sure the local database exists.
 */
package com.adsmanager.moreappadsp.utils;

import android.content.Context;

import com.adsmanager.moreappadsp.adapter.OurAppDatabaseAdapter;

public class SDKInitForServerData {

    public SDKInitForServerData(Context context, String packageName, String appId) {
        new OurAppDatabaseAdapter(context).getRecordFoundOrNot();
    }
}
