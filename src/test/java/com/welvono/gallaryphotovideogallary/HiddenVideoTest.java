/*
 * Tests the hidden videos screen and the player it opens. Each test starts from two walked videos
 * in the hidden folder, with the main screen started first so that the app's folder exists. The
 * tests cover playing the tapped video both in and after selection mode, unhiding both videos, and
 * unhiding when one copy cannot be made.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.VideoView;

import com.welvono.gallaryphotovideogallary.Activity.HiddenVideoActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Activity.PlayVideoActivity;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * Hidden videos, and the player opened from them: a tapped hidden video plays; unhide moves the
 * selected videos into the app's folder.
 */
public class HiddenVideoTest extends GalleryTest {

    private File v1, v2;
    private HiddenVideoActivity screen;
    private GridView gvHiddenVideo;

    @Before
    public void openHiddenVideos() throws Exception {
        start(MainActivity2.class);
        String folder = Glob.strHiddenVideoFolderName.substring(1);
        v1 = writeFile(folder + "/v1.mp4", "first video");
        v2 = writeFile(folder + "/v2.mp4", "second video");
        screen = start(HiddenVideoActivity.class);
        gvHiddenVideo = screen.findViewById(R.id.gvHiddenVideo);
        // The walk runs here, but its result is held from the main thread until idle.
        runBackgroundWork();
        assertEquals(0, gvHiddenVideo.getAdapter().getCount());
        idle();
        assertEquals(2, gvHiddenVideo.getCount());
    }

    @Test
    public void tapPlaysTappedVideo() {
        tap(gvHiddenVideo, 1);
        assertPlaysSecondVideo();
        assertFalse(HiddenVideoActivity.blnIsFromHiddenVideo);

        // After selection mode, taps go to the activity's own listener, which (online) offers the
        // store page first; "No" still plays.
        longPress(gvHiddenVideo, 0);
        screen.onBackPressed();
        tap(gvHiddenVideo, 1);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertPlaysSecondVideo();
    }

    /**
     * Starts the player from the last recorded intent and checks that it loaded hidden video 1. It
     * then backs out, which clears blnIsFromHiddenVideo.
     */
    private void assertPlaysSecondVideo() {
        PlayVideoActivity player = start(PlayVideoActivity.class, nextStarted());
        VideoView vvPlayVideo = player.findViewById(R.id.vvPlayVideo);
        assertEquals(HiddenVideoActivity.videoList.get(1).strImagePath, shadowOf(vvPlayVideo).getVideoPath());
        player.onBackPressed();
    }

    @Test
    public void unhideMovesBothVideosIntoAppFolder() throws Exception {
        longPress(gvHiddenVideo, 0);
        // The long press opens selection mode, and the two taps then select both videos.
        tap(gvHiddenVideo, 0);
        tap(gvHiddenVideo, 1);
        // This screen's menu hangs from ivMore, not ivEdit as on the images screen.
        chooseMenuItem(screen.findViewById(R.id.ivMore), R.id.menuunHide);
        runBackground();

        assertEquals("first video", read(new File(storage, Glob.app_name + "/v1.mp4")));
        assertEquals("second video", read(new File(storage, Glob.app_name + "/v2.mp4")));
        assertFalse(v1.exists() || v2.exists());
        // Both moved videos are gone from the shared list.
        assertEquals(0, HiddenVideoActivity.videoList.size());
    }

    @Test
    public void unhideKeepsVideoWhoseCopyFails() throws Exception {
        // A folder stands where the first copy would go.
        new File(storage, Glob.app_name + "/v1.mp4").mkdirs();
        longPress(gvHiddenVideo, 0);
        tap(gvHiddenVideo, 0);
        tap(gvHiddenVideo, 1);
        chooseMenuItem(screen.findViewById(R.id.ivMore), R.id.menuunHide);
        runBackground();

        // The first original stays whole because its copy could not be written, while the second
        // is still moved and only it leaves the list.
        assertEquals("first video", read(v1));
        assertFalse(v2.exists());
        assertEquals(1, HiddenVideoActivity.videoList.size());
    }
}
