/*
 * Exercises the Camera folder's image grid, with Pictures/Other present as a destination. The
 * tests read static state back from the screen classes: ListOfImagesActivity.imageList,
 * ListOfImagesActivity.selectedImagePosition and Glob.intViewPagerPosition. select() long-presses
 * cell 0 to enter selection mode and then taps each given position, so the selection follows the
 * order of taps. Copy, move and hide are each followed by runBackground() before files are
 * checked.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.welvono.gallaryphotovideogallary.Activity.ImageEditActivity;
import com.welvono.gallaryphotovideogallary.Activity.ListOfImagesActivity;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A folder's images; tap views, long press selects, the edit menu hides, deletes, moves,
 * copies and shares.
 */
public class ListOfImagesTest extends GalleryTest {

    private File fileA, fileB;
    private ListOfImagesActivity screen;
    private GridView gvFolderImages;

    @Before
    public void openCameraFolder() throws Exception {
        fileA = addImage("DCIM/Camera/a.jpg");
        fileB = addImage("DCIM/Camera/b.jpg");
        // Gives the directory chooser a second folder to offer.
        addImage("Pictures/Other/x.jpg");
        screen = start(ListOfImagesActivity.class, new Intent(app, ListOfImagesActivity.class).putExtra("name", "Camera"));
        gvFolderImages = screen.findViewById(R.id.gvFolderImages);
    }

    /**
     * The long press itself selects nothing: after taps 0, 1, 0 the test expects the selection
     * [1], since 0 is toggled on and then off.
     */
    private void select(int... positions) {
        longPress(gvFolderImages, 0);
        for (int position : positions) {
            tap(gvFolderImages, position);
        }
    }

    @Test
    public void tapOpensViewerOnTappedImage() {
        assertEquals(2, gvFolderImages.getAdapter().getCount());
        tap(gvFolderImages, 1);
        assertEquals(ImageEditActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The tap stores the tapped position in Glob for the viewer to open on.
        assertEquals(1, Glob.intViewPagerPosition);
    }

    @Test
    public void tapTogglesSelectionAndEmptySelectionSaysSo() {
        View ivEdit = screen.findViewById(R.id.ivEdit);
        assertEquals(View.INVISIBLE, ivEdit.getVisibility());
        select(0, 1, 0);
        assertEquals(View.VISIBLE, ivEdit.getVisibility());
        assertEquals(Arrays.asList(1), ListOfImagesActivity.selectedImagePosition);
        // In selection mode a tap toggles and starts no screen.
        assertEquals(null, nextStarted());

        // Tapping 1 again empties the selection, so hide, delete and share each only show the
        // toast.
        tap(gvFolderImages, 1);
        for (int item : new int[]{R.id.menuMoveToHidden, R.id.menuDelete, R.id.menuShare}) {
            ShadowToast.reset();
            chooseMenuItem(ivEdit, item);
            assertEquals("Please Select Image First", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(fileA.exists() && fileB.exists());
    }

    @Test
    public void deleteAsksFirstAndNoKeepsFiles() {
        select(1);
        chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuDelete);
        // Declining keeps the file and leaves the list at two.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(fileB.exists());
        assertEquals(2, ListOfImagesActivity.imageList.size());

        select(0, 1);
        chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuDelete);
        // Confirming deletes both selected files and empties the list.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(fileA.exists() || fileB.exists());
        assertEquals(0, ListOfImagesActivity.imageList.size());
    }

    @Test
    public void hideMovesSelectionIntoHiddenFolder() throws Exception {
        select(0);
        chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuMoveToHidden);
        // The hidden folder path is formed by appending Glob.strHiddenImageFolderName to the
        // storage path string.
        File hidden = new File(storage.getAbsolutePath() + Glob.strHiddenImageFolderName, "a.jpg");
        runBackground();
        assertEquals(fileA.getAbsolutePath(), read(hidden));
        assertFalse(fileA.exists());
        assertEquals(1, ListOfImagesActivity.imageList.size());
    }

    @Test
    public void copyAndMoveIntoChosenFolder() throws Exception {
        File copied = new File(storage, "Pictures/Other/b.jpg");
        select(1);
        chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuCopy);
        View llDirectotyContainer = screen.findViewById(R.id.llDirectotyContainer);
        assertEquals(View.VISIBLE, llDirectotyContainer.getVisibility());
        ListView lvDirectoryList = screen.findViewById(R.id.lvDirectoryList);
        // Two folders are listed; the test expects position 1 to be Pictures/Other.
        assertEquals(2, lvDirectoryList.getAdapter().getCount());
        tap(lvDirectoryList, 1);
        runBackground();
        assertEquals(fileB.getAbsolutePath(), read(copied));
        // Copy leaves the source in place.
        assertTrue(fileB.exists());

        screen.findViewById(R.id.ivCloseDirectoryChooser).performClick();
        assertEquals(View.GONE, llDirectotyContainer.getVisibility());

        // The copy is removed so the move can land on the same path; no new select() is made, so
        // the test expects b.jpg still selected.
        copied.delete();
        chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuMove);
        tap(lvDirectoryList, 1);
        runBackground();
        assertEquals(fileB.getAbsolutePath(), read(copied));
        // Moving removes b.jpg from the folder's list.
        assertEquals(1, ListOfImagesActivity.imageList.size());
    }

    @Test
    public void copyMoveAndHideKeepImagesThatCannotBeCopied() throws Exception {
        // Shared helper run with position 1 and b.jpg; because no copy can land, the list keeps
        // both images.
        copyMoveAndHideWhereNoCopyCanGo(screen, gvFolderImages, 1, fileB, "Pictures/Other/b.jpg", Glob.strHiddenImageFolderName);
        assertEquals(2, ListOfImagesActivity.imageList.size());
    }

    @Test
    public void shareSendsSelectedFiles() {
        select(1);
        chooseMenuItem(screen.findViewById(R.id.ivEdit), R.id.menuShare);
        Intent chooser = nextStarted();
        // The chooser wraps a SEND_MULTIPLE intent carrying exactly the selected file's Uri.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(Uri.fromFile(fileB)), files);
    }

    @Test
    public void copyPasteCopiesEachFileAndSkipsMissingOnes() throws Exception {
        File folder = new File(storage, "Backup");
        // A missing path is placed first so the test shows the loop goes on to copy a.jpg into a
        // new Backup folder.
        screen.copy_paste(new ArrayList<>(Arrays.asList(
                new File(storage, "missing.jpg").getAbsolutePath(), fileA.getAbsolutePath())), folder.getAbsolutePath());
        assertEquals(fileA.getAbsolutePath(), read(new File(folder, "a.jpg")));
        // length() is 0 for a file that does not exist, so this also passes if nothing was created
        // for the missing path.
        assertFalse(new File(folder, "missing.jpg").length() > 0);
    }
}
