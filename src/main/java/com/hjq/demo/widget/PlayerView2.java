/*
 * Builds a frame layout holding its own VideoView and a back arrow, both created in code, and
 * turns taps on the frame into play/pause toggles. mStarted records whether playback has begun
 * since the last source change or completion. That flag decides whether a start reports
 * onVideoStart or onVideoResume. The completion listener and setVideoSource both reset it. The
 * back arrow only forwards to its own listener.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 视频播放控件：点击画面开始、暂停、继续播放，左上角返回
 */
public class PlayerView2 extends FrameLayout {

    private final VideoView mVideoView;
    /**
     * False after construction, after setVideoSource and after completion. togglePlay sets it to
     * true on every start.
     */
    private boolean mStarted;
    /**
     * When false, taps on the frame stop toggling playback. The back arrow keeps its own handler
     * either way.
     */
    private boolean mGestureEnabled = true;
    private PlayerListener mPlayerListener;
    private onGoBackListener mGoBackListener;

    public PlayerView2(Context context) {
        this(context, null);
    }

    public PlayerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnCompletionListener(mp -> {
            mStarted = false;
            if (mPlayerListener != null) {
                mPlayerListener.onVideoStop();
            }
        });
        TextView backView = new TextView(context);
        backView.setText("〈");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Converts 12 dp to pixels. For example, 12 × 3.0 density gives 36 px of padding on every
        // side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        backView.setPadding(pad, pad, pad, pad);
        backView.setOnClickListener(v -> {
            if (mGoBackListener != null) {
                mGoBackListener.onClickGoBack(this);
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
        setOnClickListener(v -> {
            if (mGestureEnabled) {
                togglePlay();
            }
        });
    }

    public void setVideoSource(String url) {
        mStarted = false;
        mVideoView.setVideoPath(url);
    }

    public void setGestureEnabled(boolean enabled) {
        mGestureEnabled = enabled;
    }

    public void setPlayerListener(PlayerListener listener) {
        mPlayerListener = listener;
    }

    public void setOnGoBackListener(onGoBackListener listener) {
        mGoBackListener = listener;
    }

    private void togglePlay() {
        // If playing, it pauses and reports onVideoPause. Otherwise it falls through to start.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            if (mPlayerListener != null) {
                mPlayerListener.onVideoPause();
            }
            return;
        }
        mVideoView.start();
        if (mPlayerListener != null) {
            // The first start after a reset reports onVideoStart. A start after a pause reports
            // onVideoResume.
            if (mStarted) {
                mPlayerListener.onVideoResume();
            } else {
                mPlayerListener.onVideoStart();
            }
        }
        // Set after the callback, so the listener sees a first start as a start. The flag flips
        // even without a listener.
        mStarted = true;
    }

    public interface PlayerListener {

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();
    }

    public interface onGoBackListener {

        void onClickGoBack(PlayerView2 view);
    }
}
