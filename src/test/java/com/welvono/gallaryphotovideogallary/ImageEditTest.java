/*
 * Drives the single-image viewer under Robolectric, always opening it the way a user would: two
 * images go into the Camera folder, its list screen starts, and a tap on a grid cell fires the
 * intent the viewer is built from. The viewer and its overflow button sit in fields, so each test
 * reaches the menu the same way. The tests cover the details dialog, the slideshow hiding and
 * restoring the header and paging, the slideshow timer after the screen is destroyed, sharing
 * through the media scanner, and renaming on disk.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvono.gallaryphotovideogallary.Activity.ImageEditActivity;
import com.welvono.gallaryphotovideogallary.Activity.ListOfImagesActivity;

import java.io.File;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The viewer pages over the folder it was opened from; its menu shows details, runs a
 * slideshow, shares and renames. (Set as wallpaper is not run: Robolectric 4.18.1 cannot load
 * WallpaperManager on SDK 35.)
 */
public class ImageEditTest extends GalleryTest {

    /**
     * The second image, b.png; the tests expect it at grid position 1, the cell the setup taps.
     */
    private File photo;
    private ListOfImagesActivity folder;
    private ImageEditActivity viewer;
    private View ivMoreForSingleImage;

    @Before
    public void openSecondImage() throws Exception {
        addImage("DCIM/Camera/a.jpg");
        photo = addImage("DCIM/Camera/b.png");
        folder = start(ListOfImagesActivity.class,
                new Intent(app, ListOfImagesActivity.class).putExtra("name", "Camera"));
        openViewerAt(1);
    }

    /**
     * Taps the grid cell and builds the viewer from the intent that tap started, then refreshes
     * the overflow button; calling it again replaces both fields, which slideshowWrapsToFirstImage
     * relies on.
     */
    private void openViewerAt(int position) {
        tap(folder.findViewById(R.id.gvFolderImages), position);
        viewer = start(ImageEditActivity.class, nextStarted());
        ivMoreForSingleImage = viewer.findViewById(R.id.ivMoreForSingleImage);
    }

    @Test
    public void menuShowsDetailsSlidesAndShares() throws Exception {
        // The pager opens on the tapped cell, not on the first image.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());

        chooseMenuItem(ivMoreForSingleImage, R.id.menuDetails);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(photo.getAbsolutePath(), ((TextView) details.findViewById(R.id.tvImagePath)).getText().toString());
        // The type shown is expected to be the extension of b.png.
        assertEquals("png", ((TextView) details.findViewById(R.id.tvImageType)).getText().toString());
        details.findViewById(R.id.tvOk).performClick();
        assertFalse(details.isShowing());

        // Slideshow mode hides the top header, and back ends it and shows the header again.
        chooseMenuItem(ivMoreForSingleImage, R.id.menuSlideShow);
        View llTopHeaderContainer = viewer.findViewById(R.id.llTopHeaderContainer);
        assertEquals(View.GONE, llTopHeaderContainer.getVisibility());
        viewer.onBackPressed();
        assertEquals(View.VISIBLE, llTopHeaderContainer.getVisibility());

        chooseMenuItem(ivMoreForSingleImage, R.id.menuShare);
        // The test expects sharing to pass the shown file's path to the media scanner.
        assertEquals(photo.getAbsolutePath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    }

    @Test
    public void slideshowWrapsToFirstImage() {
        // Reopened at position 0 so the pages can be traced: each step moves one page, 0 to 1,
        // then wraps from the last page back to 0, then 1 again.
        openViewerAt(0);
        ViewPager viewPager = viewer.findViewById(R.id.viewPager);
        chooseMenuItem(ivMoreForSingleImage, R.id.menuSlideShow);
        for (int page : new int[] {1, 0, 1}) {
            // Runs one slideshow step directly, so the test does not wait on the real timer.
            viewer.runnable.run();
            assertEquals(page, viewPager.getCurrentItem());
        }
        viewer.onBackPressed();
    }

    @Test
    public void slideshowTimerStopsWithTheScreen() {
        // A bare intent with no folder, so only the timer's lifetime is under test here.
        ActivityController<ImageEditActivity> controller =
                Robolectric.buildActivity(ImageEditActivity.class, new Intent(app, ImageEditActivity.class)).setup();
        ImageEditActivity slideshow = controller.get();
        chooseMenuItem(slideshow.findViewById(R.id.ivMoreForSingleImage), R.id.menuSlideShow);
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // the throw shows that destroying the screen cancelled swipeTimer.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> slideshow.swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 3000));
    }

    @Test
    public void renameRenamesFileOnDisk() throws Exception {
        chooseMenuItem(ivMoreForSingleImage, R.id.menuRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etRenameFile)).setText("holiday");
        rename.findViewById(R.id.btnRename).performClick();

        File renamed = new File(photo.getParentFile(), "holiday.jpg");
        assertFalse(photo.exists());
        // The renamed file is expected to read back as the original path, tying it to the old
        // file's bytes.
        assertEquals(photo.getAbsolutePath(), read(renamed));
        // The viewer's own list entry at position 1 must point at the new path as well as the
        // disk.
        assertEquals(renamed.getAbsolutePath(), viewer.imageList.get(1).strImagePath);
    }
}
