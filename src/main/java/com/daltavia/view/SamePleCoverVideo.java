/*
 * Plays a video behind a static cover image that stays visible until the first frame arrives. init
 * binds the cover and makes a tap on the video surface switch between the window and fullscreen,
 * unmuting on the way in and muting on the way out. The fullscreen and small-window copies come
 * from the base class, and this class adjusts them after they are built. The state-change
 * overrides keep the bottom controls and start button hidden while preparing, buffering and
 * playing. setViewShowState and onSurfaceUpdated together decide when the cover may disappear.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.elvavik.utils.ImageDownloader;

import me.daltavia.R;

/**
 * 静态封面播放
 */
public class SamePleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Only stores the flag in the inherited field and does not call the base implementation.
     */
    @Override
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
    }

    /**
     * Set when the user toggles the controls or starts dragging the seek bar, and cleared once the
     * UI returns to the normal state; nothing in this class reads it.
     */
    protected boolean byStartedClick;

    public SamePleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SamePleCoverVideo(Context context) {
        super(context);
    }

    public SamePleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView mCoverImage;

    /**
     * The URL and resource are kept so that startWindowFullscreen can reload the same cover into
     * the fullscreen copy; the loader call itself uses only the URL.
     */
    String mCoverOriginUrl;

    int mDefaultRes;

    @Override
    protected void init(Context context) {
        super.init(context);

        // thumbImage comes from the layout returned by getLayoutId, so this lookup depends on that
        // layout.
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);

        // The cover is forced visible only when the state is -1, normal or error, so a view
        // created during playback does not hide the video.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // In fullscreen the tap mutes the current player manager before returning to the window;
        // in the window it unmutes and opens fullscreen with actionBar false and statusBar true.
        findViewById(R.id.surface_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIfCurrentIsFullscreen()) {
                    GSYVideoManager.instance().getCurPlayerManager().setNeedMute(true);
                    GSYVideoManager.backFromWindowFull(getContext());
                } else {
                    GSYVideoManager.instance().setNeedMute(false);
                    startWindowFullscreen(getContext(), false, true);
                }
                Log.e("surface_container", "onClick: surface_container isIfCurrentIsFullscreen=" + isIfCurrentIsFullscreen());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * 获取封面的ViewGroup
     */
    public ViewGroup getThumbView() {
        return mThumbImageViewLayout;
    }

    public void loadCoverImage(String url, int res) {
        this.mCoverOriginUrl = url;
        this.mDefaultRes = res;
        ImageDownloader.getInstance().load(getContext(), mCoverImage, url);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on the base class returning an instance of this class; the cover fields
        // are then copied so the new view shows the same image.
        SamePleCoverVideo sampleCoverVideo = (SamePleCoverVideo) super.startWindowFullscreen(context, actionBar,
                statusBar);
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // On the small-window copy the start button is hidden and the reference is cleared.
        SamePleCoverVideo sampleCoverVideo = (SamePleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);

        //第一帧出来
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            // The cover is hidden directly here because setViewShowState refuses every request to
            // hide it.
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the cover layout are dropped and requests to show it pass through, so
        // base-class state changes can show the cover but never remove it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void onClickUiToggle() {
        // When fullscreen is locked and locking is enabled, a tap only reveals the lock button and
        // does not toggle the other controls.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // super runs first, so these calls override the controls the base class just made visible;
        // the two playback overrides below follow the same order.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // The thin bottom progress bar is then the only progress indicator left during playback.
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * Empty on purpose, so rotations and other configuration changes trigger none of the
     * base-class handling.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // ignore
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }
}
