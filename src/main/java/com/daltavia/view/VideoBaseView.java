/*
 * Base layout for one live video slot that shows either a CDN stream or an Agora surface for a
 * LiveMember, with a loading indicator supplied by subclasses. refreshVideo is the entry point. It
 * compares the incoming member and mode with the stored liveMember and cdnMode, rebuilds the video
 * child only when they differ, and then stores them. clearVideoViews resets that shared state, and
 * a main-looper handler hides CDN loading after a delay.
 */
package com.daltavia.view;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.live.LiveMember;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.AgoraManager;
import com.daltavia.utils.YDHandler;

public abstract class VideoBaseView extends RelativeLayout {

    /**
     * Mode used by the last refreshVideo call; a change of mode forces clearVideoViews.
     */
    public boolean cdnMode = false;
    protected LiveMember liveMember;
    private static final String TAG = "VideoBaseView";
    /**
     * Bound to the main looper, so cdnLoadingRunnable touches the view on the UI thread.
     */
    private YDHandler handler = new YDHandler(Looper.getMainLooper());
    private Runnable cdnLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            hideLoading();
        }
    };

    public VideoBaseView(Context context) {
        super(context);
    }

    public VideoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void toggleLoading(int visibility) {
        if (visibility == VISIBLE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    /**
     * Matches members by id. It returns false when either side is null or has an empty id, so a
     * cleared view never matches.
     */
    public boolean isBeforeMember(CurrentMember member) {

        if (member == null || TextUtils.isEmpty(member.id)) {
            return false;
        }
        if (liveMember == null || TextUtils.isEmpty(liveMember.member_id)) {
            return false;
        }

        return member.id.equals(liveMember.member_id);
    }

    public boolean isBeforeMember(LiveMember member) {

        if (member == null || TextUtils.isEmpty(member.member_id)) {
            return false;
        }
        if (liveMember == null || TextUtils.isEmpty(liveMember.member_id)) {
            return false;
        }

        return member.member_id.equals(liveMember.member_id);
    }

    public void refreshVideo(boolean cdnMode, LiveMember liveMember, AgoraManager agoraManager) {
        // Clearing also nulls liveMember, so after a mode switch isBeforeMember is false and the
        // member is loaded again below.
        if (this.cdnMode != cdnMode)
            clearVideoViews();

        boolean needLoading = false;

        if (cdnMode && !isBeforeMember(liveMember)) {
            needLoading = true;
            // Drops any earlier hide timer so only the newest CDN load is timed; 5000 is passed as
            // the delay before cdnLoadingRunnable hides loading.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayedly(cdnLoadingRunnable, 5000);
        }

        if (!cdnMode && !isBeforeMember(liveMember)) {
            needLoading = true;
            // Outside CDN mode, liveMember must be non-null here. Its member_id is decrypted into
            // the Agora uid whose surface replaces any current child.
            int uid = AESUtil.decryptInt(liveMember.member_id, AESUtil.KeyIv.MEMBER);
            clearVideoViews();
            SurfaceView surfaceView = agoraManager.getSurfaceView(uid);
            getVideoLayout().addView(surfaceView);
        }

        // Stored only after the checks above, which compare against the previous member. Passing
        // the same member in the same mode leaves the video and loading untouched.
        this.liveMember = liveMember;
        this.cdnMode = cdnMode;

        if (needLoading) {
            showLoading();
        }
    }

    public void clearVideoViews() {
        handler.removeCallbacksAndMessages(null);
        getVideoLayout().removeAllViews();
        liveMember = null;
        hideLoading();
    }

    abstract LinearLayout getVideoLayout();

}
