/*
 * Stand-in for the maker's in-house "our apps" ad library (its server is not rebuilt here):
 * reads the local table of in-house ads. No server fills it, so it stays empty unless a test
 * inserts rows.
 */
package com.adsmanager.moreappadsp.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OurAppDatabaseAdapter {

    public static final String DATABASE_NAME = "moreappads.db";
    public static final String TABLE_NAME = "our_apps";

    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public OurAppDatabaseAdapter(Context context) {
        this.context = context;
    }

    /** Returns the number of stored in-house ads. */
    public int getRecordFoundOrNot() {
        Helper helper = new Helper(context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            return (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        } finally {
            helper.close();
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "app_name TEXT, "
                    + "package_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }
}
