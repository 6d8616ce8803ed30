package com.welvono.gallaryphotovideogallary.Activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;
import com.welvono.gallaryphotovideogallary.R;

import java.util.ArrayList;

/**
 * Plays the video at Glob.intViewPagerPosition of the list it was opened from: the hidden videos
 * when HiddenVideoActivity.blnIsFromHiddenVideo is set, else the folder's videos.
 */
public class PlayVideoActivity extends AppCompatActivity {

    private VideoView vvPlayVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        bindView();

        ArrayList<Album> videoList;
        if (HiddenVideoActivity.blnIsFromHiddenVideo) {
            videoList = HiddenVideoActivity.videoList;
        } else {
            videoList = ListOfVideoActivity.videoList;
        }
        vvPlayVideo.setMediaController(new MediaController(this));
        vvPlayVideo.setVideoPath(videoList.get(Glob.intViewPagerPosition).strImagePath);
        vvPlayVideo.start();
    }

    private void bindView() {
        vvPlayVideo = findViewById(R.id.vvPlayVideo);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A player opened later from a folder plays the folder's video.
        HiddenVideoActivity.blnIsFromHiddenVideo = false;
    }
}
