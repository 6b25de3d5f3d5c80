package com.telvidor.opencard;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.telvidor.manager.ToastManager;
import com.telvidor.myView.MyVideoView;

/**
 * Plays the video or audio at the "mediaUrl" extra ("media_type" 2 is video, 3 is audio; both go
 * through the same player). Built like TribalVideoActivity, on its layout.
 */
public class VideoPlayActivity extends Activity {
    MyVideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribal_video);
        video = (MyVideoView) findViewById(R.id.video);
        String mediaUrl = getIntent().getStringExtra("mediaUrl");
        if (mediaUrl == null || mediaUrl.length() == 0) {
            ToastManager.getInstance().show(this, "无法播放", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        video.setVideoUri(Uri.parse(mediaUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video != null) {
            video.suspend();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; a press outside full screen closes the player.
        if (video.isFullScreen()) {
            video.setNoFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        video.mIsFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        video.updateFullScreenView();
    }
}
