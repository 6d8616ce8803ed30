/*
 * Checks the hidden-image list for one folder: only dot-named files are listed, a tap opens the
 * viewer on the tapped file, and leaving the viewer clears a static flag. A second test moves a
 * hidden image twice, to places where the copy cannot land, and expects the source kept with its
 * contents.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.welvono.gallaryphotovideogallary.Activity.ImageEditActivity;
import com.welvono.gallaryphotovideogallary.Activity.ListOfHiddenImageActivity;

import java.io.File;

import org.junit.Test;

/**
 * A folder's dot-named images; the tapped one is the one the viewer shows.
 */
public class ListOfHiddenImageTest extends GalleryTest {

    @Test
    public void dotNamedImagesListedAndTappedOneViewed() throws Exception {
        addImage("DCIM/Secret/.a.jpg");
        File b = addImage("DCIM/Secret/.b.jpg");
        addImage("DCIM/Secret/c.jpg");
        ListOfHiddenImageActivity screen = start(ListOfHiddenImageActivity.class,
                new Intent(app, ListOfHiddenImageActivity.class).putExtra("name", "Secret"));
        GridView gvFolderImages = screen.findViewById(R.id.gvFolderImages);
        // c.jpg has no leading dot, so two of the three files are listed.
        assertEquals(2, gvFolderImages.getAdapter().getCount());

        tap(gvFolderImages, 1);
        ImageEditActivity edit = start(ImageEditActivity.class, nextStarted());
        ViewPager viewPager = edit.findViewById(R.id.viewPager);
        // The viewer's current page is mapped back through imageList to check it is .b.jpg.
        assertEquals(b.getAbsolutePath(), edit.imageList.get(viewPager.getCurrentItem()).strImagePath);

        edit.onBackPressed();
        // Back from the viewer is expected to reset the static blnIsFromHidden flag.
        assertFalse(ListOfHiddenImageActivity.blnIsFromHidden);
    }

    @Test
    public void moveKeepsImageThatCannotBeCopied() throws Exception {
        File a = addImage("DCIM/Secret/.a.jpg");
        addImage("Pictures/Other/x.jpg");
        ListOfHiddenImageActivity screen = start(ListOfHiddenImageActivity.class,
                new Intent(app, ListOfHiddenImageActivity.class).putExtra("name", "Secret"));
        GridView gvFolderImages = screen.findViewById(R.id.gvFolderImages);
        ListView lvDirectoryList = screen.findViewById(R.id.lvDirectoryList);
        // First into its own folder, then to where a folder stands in the copy's place.
        new File(storage, "Pictures/Other/.a.jpg").mkdirs();
        for (int folder : new int[] {0, 1}) {
            // Each pass enters selection with a long press, selects the image, opens move, picks
            // destination 0 or 1, then finishes background work.
            longPress(gvFolderImages, 0);
            tap(gvFolderImages, 0);
            chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuMove);
            tap(lvDirectoryList, folder);
            runBackground();
            // After each failed move the source still reads back as its own path.
            assertEquals(a.getAbsolutePath(), read(a));
        }
    }
}
