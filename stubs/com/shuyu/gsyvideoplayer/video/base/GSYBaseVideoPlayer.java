// Stand-in for GSYVideoPlayer's base player view.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.Map;

/**
 * Views are found by the library's id names in the layout (a missing one is added hidden). The
 * start button plays the url through GSYVideoManager and the UI follows each state.
 */
public class GSYBaseVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /** Marks the full screen copy inside an activity's content view. */
    private static final String FULL_TAG = "gsy_full_player";

    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected View mStartButton;
    protected ProgressBar mBottomProgressBar;
    protected View mLockScreen;
    protected View mBackButton;
    protected View mFullscreenButton;
    protected TextView mTitleTextView;
    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mRotateViewAuto = true;

    private String mUrl;
    private boolean mLooping;
    private String mPlayTag = "";
    private int mPlayPosition = -1;
    private SurfaceView mSurfaceView;
    private GSYBaseVideoPlayer mSmallOrigin;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 0: the library's own layout, which is not here, so every view is added in code. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        mTextureViewContainer = this.<ViewGroup>find("surface_container", this);
        mThumbImageViewLayout = this.<ViewGroup>find("thumb", new RelativeLayout(context));
        mStartButton = this.<View>find("start", new ImageView(context));
        mBottomContainer = this.<ViewGroup>find("layout_bottom", new LinearLayout(context));
        mBottomProgressBar = this.<ProgressBar>find("bottom_progressbar", new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        mLockScreen = this.<View>find("lock_screen", new ImageView(context));
        mBackButton = this.<View>find("back", new ImageView(context));
        mFullscreenButton = this.<View>find("fullscreen", new ImageView(context));
        mTitleTextView = this.<TextView>find("title", new TextView(context));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUiToggle();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, T missing) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view != null) {
            return (T) view;
        }
        if (missing != this) {
            missing.setVisibility(GONE);
            addView(missing);
        }
        return missing;
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
        return true;
    }

    private void clickStart() {
        if (mUrl == null) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return;
        }
        addSurface();
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        GSYVideoManager.instance().play(this, mUrl, mLooping, mPlayPosition, mPlayTag);
    }

    private void addSurface() {
        if (mSurfaceView == null) {
            mSurfaceView = new SurfaceView(getContext());
            mSurfaceView.getHolder().addCallback(this);
            mTextureViewContainer.addView(mSurfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        GSYVideoManager.instance().setDisplay(this, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        GSYVideoManager.instance().setDisplay(this, null);
    }

    /** Called when playback starts or resumes. */
    public void startAfterPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        changeUiToPlayingShow();
    }

    public void onFirstFrame() {
        onSurfaceUpdated(mSurfaceView == null ? null : mSurfaceView.getHolder().getSurface());
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public void onVideoPause() {
        mCurrentState = CURRENT_STATE_PAUSE;
    }

    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        changeUiToNormal();
    }

    public void onError() {
        mCurrentState = CURRENT_STATE_ERROR;
        changeUiToNormal();
    }

    /** The video of this view was released. */
    public void onVideoReset() {
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onClickUiToggle() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setViewShowState(mBottomContainer, mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** Opens a full screen copy of this player over the activity's content; the video moves to it. Without an activity it stays here. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = copyInto(context, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        if (full != this) {
            full.setTag(FULL_TAG);
        }
        return full;
    }

    /** Opens a copy of this player of the given size at the bottom right of the activity's content. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return copyInto(getContext(), new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END), false);
    }

    private GSYBaseVideoPlayer copyInto(Context context, FrameLayout.LayoutParams params, boolean fullscreen) {
        if (!(context instanceof Activity)) {
            return this;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, fullscreen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        copy.mUrl = mUrl;
        copy.mLooping = mLooping;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mSmallOrigin = this;
        copy.mCurrentState = mCurrentState;
        content.addView(copy, params);
        if (GSYVideoManager.instance().isPlaying(this)) {
            copy.addSurface();
            GSYVideoManager.instance().moveTo(this, copy);
            copy.startAfterPrepared();
        }
        return copy;
    }

    public static GSYBaseVideoPlayer fullPlayer(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        View content = ((Activity) context).findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(FULL_TAG);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    public static boolean closeFull(Context context) {
        GSYBaseVideoPlayer full = fullPlayer(context);
        if (full == null) {
            return false;
        }
        ((ViewGroup) full.getParent()).removeView(full);
        if (full.mSmallOrigin != null && GSYVideoManager.instance().isPlaying(full)) {
            GSYVideoManager.instance().moveTo(full, full.mSmallOrigin);
            full.mSmallOrigin.addSurface();
            full.mSmallOrigin.startAfterPrepared();
        }
        return true;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** The platform player shows the video as it comes, so these display options change nothing here. */
    public boolean isAutoFullWithSize() {
        return false;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }
}
