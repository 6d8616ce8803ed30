/*
 * Tests the hidden images screen over files written straight into the hidden folder, without the
 * media provider. openHiddenImages starts the screen and steps its background walk, so each test
 * begins with a two-cell grid. The tests check that a tap opens the viewer at the tapped image and
 * that unhide moves the file out at once. They also check that the list shrinks once background
 * work runs and that Filewalker goes into sub-folders.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.welvono.gallaryphotovideogallary.Activity.HiddenImagesActivity;
import com.welvono.gallaryphotovideogallary.Activity.ImageEditActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Other_Class.Filewalker;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;

import java.io.File;

import org.junit.Test;

/**
 * Hidden images: the hidden folder walked into a grid; a tap views the tapped image; unhide moves
 * it into the app's folder.
 */
public class HiddenImagesTest extends GalleryTest {

    /**
     * Drops the leading slash of the folder name, since writeFile resolves paths against the
     * storage root.
     */
    private String hiddenPath(String name) {
        return Glob.strHiddenImageFolderName.substring(1) + "/" + name;
    }

    /**
     * Expects exactly two files in the hidden folder before it is called.
     */
    private HiddenImagesActivity openHiddenImages() throws Exception {
        HiddenImagesActivity screen = start(HiddenImagesActivity.class);
        GridView gvHiddenImages = screen.findViewById(R.id.gvHiddenImages);
        assertEquals(0, gvHiddenImages.getCount());
        // The walked files reach the grid's list on the main thread only, once the walk is done.
        runBackgroundWork();
        assertEquals(0, gvHiddenImages.getAdapter().getCount());
        idle();
        assertEquals(2, gvHiddenImages.getCount());
        return screen;
    }

    @Test
    public void walkedGridShowsEachFileAndTapViewsIt() throws Exception {
        writeFile(hiddenPath("a.jpg"), "a");
        writeFile(hiddenPath("b.jpg"), "b");
        HiddenImagesActivity screen = openHiddenImages();
        GridView gvHiddenImages = screen.findViewById(R.id.gvHiddenImages);
        tap(gvHiddenImages, 1);
        Intent viewer = nextStarted();
        assertEquals(ImageEditActivity.class.getName(), viewer.getComponent().getClassName());
        ImageEditActivity edit = start(ImageEditActivity.class, viewer);
        ViewPager viewPager = edit.findViewById(R.id.viewPager);
        // Index 1 is tapped so that a viewer left at item 0 would fail the check.
        String shown = edit.imageList.get(viewPager.getCurrentItem()).strImagePath;
        assertEquals(HiddenImagesActivity.imageList.get(1).strImagePath, shown);
        assertNotEquals(HiddenImagesActivity.imageList.get(0).strImagePath, shown);
    }

    @Test
    public void unhideMovesImageIntoAppFolder() throws Exception {
        // Started first so that its onCreate creates the app folder that unhide moves into.
        start(MainActivity2.class);
        File a = writeFile(hiddenPath("a.jpg"), "a");
        writeFile(hiddenPath("b.jpg"), "b");
        HiddenImagesActivity screen = openHiddenImages();
        // The walk's order follows listFiles, which is not fixed, so the position of a.jpg is
        // looked up.
        int position = HiddenImagesActivity.imageList.get(0).strImagePath.equals(a.getAbsolutePath()) ? 0 : 1;
        GridView gvHiddenImages = screen.findViewById(R.id.gvHiddenImages);
        longPress(gvHiddenImages, 0);
        tap(gvHiddenImages, position);
        chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuunHide);

        // The move has already happened here, before any background work; only the list refresh
        // waits for runBackground.
        assertFalse(a.exists());
        assertEquals("a", read(new File(storage, Glob.app_name + "/a.jpg")));
        runBackground();
        assertEquals(1, gvHiddenImages.getCount());
        assertEquals(1, HiddenImagesActivity.imageList.size());
    }

    @Test
    public void walkFindsFilesInSubFoldersAndNothingInMissingFolder() throws Exception {
        writeFile("walk/top.jpg", "t");
        writeFile("walk/sub/deeper/low.jpg", "l");
        new Filewalker().walk(new File(storage, "walk").getAbsolutePath());
        assertEquals(2, Glob.fileList.size());
        assertTrue(Glob.fileList.stream().anyMatch(album -> album.name.equals("low.jpg")));

        // Cleared because walk only appends to the shared static list.
        Glob.fileList.clear();
        new Filewalker().walk(new File(storage, "none").getAbsolutePath());
        assertEquals(0, Glob.fileList.size());
    }
}
