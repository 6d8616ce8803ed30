/*
 * Starts the main screen and checks its side effects and its drawer. The drawer has five rows: the
 * first three swap the fragment in flContainer, read back through section(), and the last two
 * start the password screens, read through nextStarted().
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.welvono.gallaryphotovideogallary.Activity.LockActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Activity.SetPasswordActivity;
import com.welvono.gallaryphotovideogallary.Fragment.HiddenFilesFragment;
import com.welvono.gallaryphotovideogallary.Fragment.ImagesFragment;
import com.welvono.gallaryphotovideogallary.Fragment.VideosFragment;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;

import java.io.File;

import org.junit.Test;

/**
 * The main screen sizes the grids, creates the app's folder, and its drawer switches the
 * sections and opens both password screens.
 */
public class MainScreenTest extends GalleryTest {

    /**
     * Returns the class of whatever fragment currently fills flContainer.
     */
    private Class<?> section(MainActivity2 main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass();
    }

    @Test
    public void drawerSwitchesSectionsAndOpensPasswordScreens() {
        MainActivity2 main = start(MainActivity2.class);
        // Starting the screen is expected to fill the static screen size fields.
        assertTrue(MainActivity2.ScreenWidth > 0 && MainActivity2.ScreenHieght > 0);
        // Starting also creates the folder named Glob.app_name under storage.
        assertTrue(new File(storage, Glob.app_name).isDirectory());
        assertEquals(ImagesFragment.class, section(main));

        ListView lvDrawer = main.findViewById(R.id.lvDrawer);
        assertEquals(5, lvDrawer.getAdapter().getCount());
        tap(lvDrawer, 1);
        assertEquals(VideosFragment.class, section(main));
        tap(lvDrawer, 2);
        assertEquals(HiddenFilesFragment.class, section(main));
        // Returning to row 0 shows switching works back to the first section, not only forward.
        tap(lvDrawer, 0);
        assertEquals(ImagesFragment.class, section(main));

        tap(lvDrawer, 3);
        assertEquals(SetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(lvDrawer, 4);
        assertEquals(LockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
