package com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Player;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.R;

/**
 * Plays the video whose link a list row sends under "desc"; the manifest holds it in portrait.
 */
public class Ptrotrait_Player extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portrait_player);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("desc")));
        videoView.start();
    }
}
