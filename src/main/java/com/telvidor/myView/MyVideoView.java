/*
 * Wraps a VideoView with a cover image and a centred play icon stacked over it. Tapping either one
 * hides both and starts playback, and when playback finishes the icon shows again. Full-screen
 * mode is driven from outside: set mIsFullScreen, then call updateFullScreenView, which resizes
 * this view and toggles the window's full-screen flag. setNoFullScreen clears the field, asks for
 * portrait and restores the saved height.
 */
package com.telvidor.myView;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 视频播放：先显示预览图和播放按钮，点一下开始播放（带系统的播放控制条）。
 * mIsFullScreen 为 true 时，updateFullScreenView() 让视频铺满屏幕并隐藏状态栏。
 */
public class MyVideoView extends FrameLayout {

    /** 是否全屏（横屏时由页面设置） */
    public boolean mIsFullScreen;

    private final VideoView mVideoView;
    private final ImageView mPictureView;
    private final ImageView mPlayView;
    /**
     * Holds the height from the layout params, read on the first updateFullScreenView call and put
     * back whenever full screen is left.
     */
    private int mNormalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Lets the height be read only once, so a later call made while the height is MATCH_PARENT
     * cannot overwrite the normal height.
     */
    private boolean mNormalHeightSaved;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        // Children are added bottom to top (video, cover, icon), so the icon is drawn over the
        // cover and the cover over the video.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setMediaController(new MediaController(context));

        mPictureView = new ImageView(context);
        mPictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPlayView = new ImageView(context);
        mPlayView.setImageResource(android.R.drawable.ic_media_play);
        addView(mPlayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        OnClickListener play = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPictureView.setVisibility(GONE);
                mPlayView.setVisibility(GONE);
                mVideoView.start();
            }
        };
        mPictureView.setOnClickListener(play);
        mPlayView.setOnClickListener(play);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the play icon returns; the cover image stays hidden.
                mPlayView.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * 设置预览图的地址
     */
    public void setInitPicture(String imageUrl) {
        // Nothing is shown unless a URL is given and the ImageLoader singleton is initialised, so
        // an earlier call leaves the cover blank.
        if (imageUrl != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(imageUrl, mPictureView);
        }
    }

    public void setVideoUri(Uri uri) {
        mVideoView.setVideoURI(uri);
    }

    public void suspend() {
        mVideoView.suspend();
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * 退出全屏，回到竖屏
     */
    public void setNoFullScreen() {
        mIsFullScreen = false;
        // Portrait is only requested when the context is an Activity; the height and window flag
        // are still updated either way.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        updateFullScreenView();
    }

    /**
     * 按 mIsFullScreen 铺满屏幕或者恢复原来的高度
     */
    public void updateFullScreenView() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params the height step is skipped, and no normal height is captured until
        // a later call.
        if (lp != null) {
            if (!mNormalHeightSaved) {
                mNormalHeight = lp.height;
                mNormalHeightSaved = true;
            }
            // Example: a 200 px tall view switched to full screen saves 200 and becomes
            // MATCH_PARENT; switching back sets 200 again.
            lp.height = mIsFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : mNormalHeight;
            setLayoutParams(lp);
        }
        if (getContext() instanceof Activity) {
            if (mIsFullScreen) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
