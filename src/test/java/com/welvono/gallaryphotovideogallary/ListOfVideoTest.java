/*
 * Runs the same grid flows on videos: Movies/Trip holds c.mp4 and d.mp4, and Movies/Other is the
 * destination folder. A tap starts the player, checked through the path given to its VideoView
 * shadow. The edit-menu test chains copy, hide and delete on one screen, so videoList shrinks from
 * two to one to zero and the positions of later selections shift.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.welvono.gallaryphotovideogallary.Activity.ListOfVideoActivity;
import com.welvono.gallaryphotovideogallary.Activity.PlayVideoActivity;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * A folder's videos, and the player opened from them: a tap plays the tapped video; the edit menu
 * copies, moves, deletes and hides.
 */
public class ListOfVideoTest extends GalleryTest {

    private File c, d;
    private ListOfVideoActivity screen;
    private GridView gvFolderVideos;

    @Before
    public void openTripFolder() throws Exception {
        c = addVideo("Movies/Trip/c.mp4");
        d = addVideo("Movies/Trip/d.mp4");
        addVideo("Movies/Other/e.mp4");
        screen = start(ListOfVideoActivity.class, new Intent(app, ListOfVideoActivity.class).putExtra("name", "Trip"));
        gvFolderVideos = screen.findViewById(R.id.gvFolderVideos);
    }

    @Test
    public void tapPlaysTappedVideo() {
        tap(gvFolderVideos, 1);
        PlayVideoActivity player = start(PlayVideoActivity.class, nextStarted());
        VideoView vvPlayVideo = player.findViewById(R.id.vvPlayVideo);
        // The shadow records the path the player set, which must be d.mp4 at position 1.
        assertEquals(d.getAbsolutePath(), shadowOf(vvPlayVideo).getVideoPath());
    }

    /**
     * A long press on cell 0 enters selection mode, then one tap selects the given position.
     */
    private void select(int position) {
        longPress(gvFolderVideos, 0);
        tap(gvFolderVideos, position);
    }

    @Test
    public void editMenuCopiesHidesAndDeletes() throws Exception {
        View ivEdit = screen.findViewById(R.id.ivEdit);
        select(0);
        chooseMenuItem(ivEdit, R.id.menuCopy);
        // Position 1 of the chooser is expected to be Movies/Other.
        tap((ListView) screen.findViewById(R.id.lvDirectoryList), 1);
        runBackground();
        assertEquals(c.getAbsolutePath(), read(new File(storage, "Movies/Other/c.mp4")));
        screen.onBackPressed();

        // The copy left Trip's list unchanged, so d.mp4 is still at position 1.
        select(1);
        chooseMenuItem(ivEdit, R.id.menuMoveToHidden);
        runBackground();
        File hidden = new File(storage.getAbsolutePath() + Glob.strHiddenVideoFolderName, "d.mp4");
        assertEquals(d.getAbsolutePath(), read(hidden));
        // Hiding moves d.mp4 out, leaving one video.
        assertEquals(1, ListOfVideoActivity.videoList.size());

        // With d.mp4 gone, c.mp4 is now at position 0.
        select(0);
        chooseMenuItem(ivEdit, R.id.menuDelete);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(c.exists());
        assertEquals(0, ListOfVideoActivity.videoList.size());
    }

    @Test
    public void copyMoveAndHideKeepVideosThatCannotBeCopied() throws Exception {
        // Position 0 is c.mp4; because no copy can land, both videos stay listed.
        copyMoveAndHideWhereNoCopyCanGo(screen, gvFolderVideos, 0, c, "Movies/Other/c.mp4", Glob.strHiddenVideoFolderName);
        assertEquals(2, ListOfVideoActivity.videoList.size());
    }
}
