package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.adsmanager.moreappadsp.adapter.OurAppDatabaseAdapter;
import com.welvono.gallaryphotovideogallary.Activity.HiddenImagesActivity;
import com.welvono.gallaryphotovideogallary.Activity.HiddenVideoActivity;
import com.welvono.gallaryphotovideogallary.Activity.ListOfHiddenImageActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Fragment.HiddenFilesFragment;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;

import device.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The device around the app: external storage, the media provider, and a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryTest {

    protected Application app;
    protected File storage;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Background tasks wait for runBackground(), as on a device that is slower than its user.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The app's statics outlive one test in the same sandbox.
        Glob.fileList.clear();
        Glob.intViewPagerPosition = 0;
        Glob.blnMove = false;
        Glob.blnCopy = false;
        HiddenImagesActivity.blnIsFromHidden = false;
        ListOfHiddenImageActivity.blnIsFromHidden = false;
        HiddenVideoActivity.blnIsFromHiddenVideo = false;
        HiddenFilesFragment.blnIsVideo = false;
        MainActivity2.blnIsFromForgotPassword = false;
    }

    protected File writeFile(String path, String content) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    protected static String read(File file) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Writes a file and lists it in the media provider, as the device's scanner would. */
    protected File addMedia(Uri uri, String path) throws IOException {
        File file = writeFile(path, new File(storage, path).getAbsolutePath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        app.getContentResolver().insert(uri, values);
        return file;
    }

    protected File addImage(String path) throws IOException {
        return addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    protected File addVideo(String path) throws IOException {
        return addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    /** Stores one in-house ad record, as the in-house server would. */
    protected void addInHouseAd() {
        SQLiteDatabase db = app.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + OurAppDatabaseAdapter.TABLE_NAME
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT, package_name TEXT)");
        ContentValues values = new ContentValues();
        values.put("app_name", "Our app");
        db.insert(OurAppDatabaseAdapter.TABLE_NAME, null, values);
        db.close();
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Closes the screens that a test opened, so that none of them lingers into the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    /** The screen that the app asked to open last, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the held background tasks run, but keeps their results from the main thread. */
    protected void runBackgroundWork() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
    }

    /** Lets the held background tasks run, and their results reach the main thread. */
    protected void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
            idle();
        }
    }

    protected void tap(AdapterView<?> grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
        idle();
    }

    protected void longPress(AdapterView<?> grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, position, position);
    }

    /** Opens the menu behind a header button and chooses an item. */
    protected void chooseMenuItem(View button, int itemId) {
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    protected void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Copies and moves the file at position into its own folder, then moves it where a folder
     * blocks its copy and hides it where a file blocks the hidden folder. The file stays whole.
     */
    protected void copyMoveAndHideWhereNoCopyCanGo(Activity screen, AdapterView<?> grid, int position, File file, String blockedCopy, String hiddenFolderName) throws IOException {
        View ivEdit = screen.findViewById(R.id.ivEdit);
        ListView lvDirectoryList = screen.findViewById(R.id.lvDirectoryList);
        longPress(grid, 0);
        tap(grid, position);
        chooseMenuItem(ivEdit, R.id.menuCopy);
        tap(lvDirectoryList, 0);
        runBackground();
        chooseMenuItem(ivEdit, R.id.menuMove);
        tap(lvDirectoryList, 0);
        runBackground();
        assertEquals(file.getAbsolutePath(), read(file));

        new File(storage, blockedCopy).mkdirs();
        writeFile(hiddenFolderName.substring(1), "not a folder");
        longPress(grid, 0);
        tap(grid, position);
        chooseMenuItem(ivEdit, R.id.menuMove);
        tap(lvDirectoryList, 1);
        runBackground();
        longPress(grid, 0);
        tap(grid, position);
        chooseMenuItem(ivEdit, R.id.menuMoveToHidden);
        runBackground();
        assertEquals(file.getAbsolutePath(), read(file));
    }
}
