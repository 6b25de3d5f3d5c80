/*
 * Plays one video in a MyVideoView. The video's URL and a preview image are read from the
 * launching Intent's "url" and "image" extras. The Back key first leaves full-screen mode before
 * it closes the screen. An orientation change switches the view's full-screen flag to match
 * landscape or portrait.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.util.LogUtils;
import com.telvidor.myView.MyVideoView;

public class TribalVideoActivity extends Activity {

    @BindView(R.id.video)
    MyVideoView video;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribal_video);
        // Binding must come after setContentView, because the video view is looked up in the
        // layout that call inflates; until then the video field is null.
        ButterKnife.bind(this);
        // Only the URL is parsed into a Uri; the image extra stays a plain string and is handed to
        // the view as its initial picture before the video Uri is set.
        Uri uri = Uri.parse(getIntent().getStringExtra("url"));
        String image = getIntent().getStringExtra("image");
        LogUtils.e("videoUrl:" + uri + ";image:"+ image);
        video.setInitPicture(image);
        video.setVideoUri(uri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        video.suspend();
    }

    @Override
    public void onBackPressed() {
        // While full screen, Back only restores the normal layout, so a second press is needed to
        // actually leave the activity.
        if (video.isFullScreen()) {
            video.setNoFullScreen();
        } else {
        super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时全屏播放
            video.mIsFullScreen=true;
            video.updateFullScreenView();
        }else{
            video.mIsFullScreen=false;
            video.updateFullScreenView();
        }
    }

}
