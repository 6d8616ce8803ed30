/*
 * Follows the app's start from the launch intent the package manager reports, building each screen
 * from the intent the previous one started until none follows. After each build the main looper's
 * clock advances 2.5 seconds, so delayed starts fire before the next intent is taken. The other
 * tests cover SkipActivity: without in-house ad records it starts the main screen at once and back
 * finishes it; with them it shows a Skip button and back opens the ad library's design screen.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.adsmanager.moreappadsp.SelectDesignActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Activity.SkipActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, as the README's start command runs it: the launcher that the packaged manifest names
 * opens the skip screen after the splash delay, and that opens the main screen. Prints each screen.
 */
public class StartTest extends GalleryTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensSkipThenMainScreen() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        while (intent != null) {
            // The screen class comes from the intent's component name, so each step starts
            // whatever the previous screen asked for.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildActivity(screen, intent).setup();
            screens.add(screen.getSimpleName());
            System.out.println("Opened " + screen.getSimpleName());
            // Runs posts delayed up to 2.5 seconds, such as the splash delay, before nextStarted()
            // is read.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            intent = nextStarted();
        }
        // The exact order matters: an extra or skipped screen fails the test.
        assertEquals(Arrays.asList("SplashActivity", "SkipActivity", "MainActivity2"), screens);
    }

    @Test
    public void backWithoutInHouseRecordsLeavesSkipScreen() {
        SkipActivity skip = start(SkipActivity.class);
        // With no records the main screen starts at once.
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
        skip.onBackPressed();
        assertTrue(skip.isFinishing());
    }

    @Test
    public void inHouseRecordsShowSkipDesignAndExitDesign() {
        addInHouseAd();
        SkipActivity skip = start(SkipActivity.class);
        LinearLayout llSkip = skip.findViewById(R.id.skip);
        // The button is found by position, first child of the first child of R.id.skip, so a
        // layout change there breaks this lookup.
        Button btnSkip = (Button) ((LinearLayout) llSkip.getChildAt(0)).getChildAt(0);
        assertEquals("Skip", btnSkip.getText().toString());
        // With records nothing starts until Skip is clicked.
        assertEquals(null, nextStarted());

        btnSkip.performClick();
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());

        skip.onBackPressed();
        // Back now starts an exit screen instead of finishing.
        Intent exit = nextStarted();
        assertNotNull(exit);
        assertEquals(SelectDesignActivity.class.getName(), exit.getComponent().getClassName());
    }
}
