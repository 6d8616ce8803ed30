/*
 * Stand-in for the device's media provider (MediaStore), which Robolectric's own fake cannot
 * serve for the app's queries. Tests and runs register it with
 * Robolectric.setupContentProvider(MediaProvider.class, "media"), doing the device's part; the
 * app's manifest does not declare it. Holds images and video rows in an in-memory database.
 */
package device.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    private static final String IMAGES = "images";
    private static final String VIDEO = "video";
    private static final int MATCH_IMAGES = 1;
    private static final int MATCH_VIDEO = 2;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        MATCHER.addURI(images.getAuthority(), images.getPath().substring(1), MATCH_IMAGES);
        MATCHER.addURI(video.getAuthority(), video.getPath().substring(1), MATCH_VIDEO);
    }

    private Helper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return helper.getReadableDatabase()
                .query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        String data = row.getAsString(MediaStore.MediaColumns.DATA);
        File parent = data == null ? null : new File(data).getParentFile();
        if (parent != null) {
            // As a device would: the bucket is the folder holding the file.
            if (!row.containsKey(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)) {
                row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent.getName());
            }
            if (!row.containsKey(MediaStore.MediaColumns.BUCKET_ID)) {
                String folder = parent.getPath().toLowerCase(Locale.ROOT);
                row.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(folder.hashCode()));
            }
        }
        long rowId = helper.getWritableDatabase().insert(table(uri), null, row);
        return rowId == -1 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case MATCH_IMAGES:
                return IMAGES;
            case MATCH_VIDEO:
                return VIDEO;
            default:
                // Only the two external collection URIs match, so audio, files or a single row's
                // URI such as images/media/5 throws here, whereas the device's provider serves all
                // of these.
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // With no file name the database lives only in memory and its rows are lost with the
            // provider, unlike the device's media store, which keeps them.
            super(context, null, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : new String[] {IMAGES, VIDEO}) {
                // Each table has just these four columns, so asking for any other media column
                // fails, unlike on a device.
                db.execSQL("CREATE TABLE " + table + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "bucket_id TEXT, "
                        + "bucket_display_name TEXT, "
                        + "_data TEXT)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
