/*
 * A surface view that hands its drawing surface to one ExoPlayer video renderer. The
 * three-argument constructor registers this view for holder callbacks and sends the current
 * surface right away; surfaceCreated sends it again once the surface exists. Each send goes to the
 * renderer as a player message, and three seconds later the renderer and its stream are logged.
 */
package com.daltavia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.elvavik.utils.Logger;

/**
 * 直播视频的渲染视图
 */
public class SplitSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "SplitSurfaceView";
    private ExoPlayer player;
    private Renderer renderer;

    /**
     * Only this constructor sets player and renderer and registers the callback; the two layout
     * constructors do neither, so surfaceCreated is never called for them. An exception from the
     * first send is printed and construction goes on.
     */
    public SplitSurfaceView(Context context, ExoPlayer player, Renderer renderer) {
        super(context);
        getHolder().addCallback(this);
        try {
            this.player = player;
            this.renderer = renderer;
            setVideoSurfaceInternal(getHolder().getSurface());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public SplitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public SplitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SurfaceHolder getHolder() {
        return super.getHolder();
    }

    /**
     * A surface is sent only to a renderer whose track type is video; for any other renderer
     * nothing happens. new Handler() binds to the calling thread's looper, so the delayed log runs
     * on that thread.
     */
    private void setVideoSurfaceInternal(Surface surface) {
        if (renderer.getTrackType() == C.TRACK_TYPE_VIDEO) {
            PlayerMessage exoPlayerMessage = player.createMessage(renderer);
            exoPlayerMessage.setType(C.MSG_SET_SURFACE);
            exoPlayerMessage.setPayload(surface).send();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i(TAG, "renderer:" + renderer + ",stream:" + renderer.getStream());
                }
            }, 3000);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.i(TAG, "surfaceCreated");
        setVideoSurfaceInternal(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
