/*
 * Checks the album grids. Four media files in three folders give two image albums and one video
 * album. Each tap sends a folder's name to the list screen, and drawer row 1 switches to videos.
 * The files come from GalleryTest's helpers, which list them in the media provider.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvono.gallaryphotovideogallary.Activity.ListOfImagesActivity;
import com.welvono.gallaryphotovideogallary.Activity.ListOfVideoActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Model.Album;

import org.junit.Test;

/**
 * Image and video albums come from the media provider, one per folder, drawn by
 * FolderListAdapter; a tap opens the folder.
 */
public class AlbumsTest extends GalleryTest {

    /**
     * Builds a fresh cell through the adapter, with no view to reuse, and reads the name shown in
     * it.
     */
    private String albumName(GridView gvAlbum, int position) {
        View cell = gvAlbum.getAdapter().getView(position, null, gvAlbum);
        return ((TextView) cell.findViewById(R.id.tvFolderName)).getText().toString();
    }

    @Test
    public void albumsListedByFolderAndOpened() throws Exception {
        addImage("DCIM/Camera/a.jpg");
        addImage("DCIM/Camera/b.jpg");
        addImage("Pictures/Screens/c.png");
        addVideo("Movies/Trip/d.mp4");
        MainActivity2 main = start(MainActivity2.class);

        GridView gvAlbum = main.findViewById(R.id.gvAlbum);
        assertEquals(2, gvAlbum.getAdapter().getCount());
        assertEquals("Camera", albumName(gvAlbum, 0));
        // Camera holds two images, so count is 1: the files beyond the cover.
        assertEquals(1, ((Album) gvAlbum.getAdapter().getItem(0)).count);
        assertEquals("Screens", albumName(gvAlbum, 1));
        tap(gvAlbum, 1);
        // Robolectric records the intent; the list screen itself is not started.
        Intent opened = nextStarted();
        assertEquals(ListOfImagesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Screens", opened.getStringExtra("name"));

        tap((ListView) main.findViewById(R.id.lvDrawer), 1);
        // Found again because the drawer tap replaced the fragment, and the tap's idle let that
        // replace run.
        gvAlbum = main.findViewById(R.id.gvAlbum);
        assertEquals(1, gvAlbum.getAdapter().getCount());
        assertEquals("Trip", albumName(gvAlbum, 0));
        tap(gvAlbum, 0);
        opened = nextStarted();
        assertEquals(ListOfVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Trip", opened.getStringExtra("name"));
    }
}
