/*
 * Plays the incoming-call ringtone or an end tone for the video call screen and closes that screen
 * after a delay. startMusic and stopMusic share one MediaPlayer field. endActivity schedules a
 * one-shot task on the shared Timer that, after END_ACTIVITY, finds the live LiveVideoCallActivity
 * through the application, finishes it on its UI thread, stops the sound and cancels the timer;
 * after releaseTimer, endActivity does nothing.
 */
package com.daltavia.activity.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.elvavik.MiApplication;
import com.elvavik.notification.utils.DateUtils;
import com.daltavia.activity.LiveVideoCallActivity;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.YDAudioManager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import me.daltavia.R;

public class VideoCallInModule {

    private LiveVideoCallActivity liveVideoCallActivity;
    /**
     * Delay in milliseconds before endActivity closes the call screen: 30000 ms is 30 seconds.
     */
    private static long END_ACTIVITY = 30000;

    private Context context;
    private String TAG = VideoCallInModule.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private Timer timer;

    public VideoCallInModule(Context context) {
        this.context = context;
        timer = new Timer();
    }

    /**
     * 开启呼入铃声
     */
    public void startMusic(int channel) {
        // The hour is read in 24-hour form, so no sound plays from 23:00 to 05:59; at hour 22 or
        // hour 6 it plays.
        String hour = DateUtils.formatDate(new Date(), "HH");
        if (Integer.parseInt(hour) < 6 || Integer.parseInt(hour) >= 23) {
            return;
        }
        if (!AppUtils.contextExist(context)) {
            return;
        }
        try {
            // Channel 1 loops the incoming ring on the ring stream, switching to the music stream
            // and head mode when a headset is on; channel 2 plays the end tone once.
            if (channel == 1) {
                mediaPlayer = new MediaPlayer();
                Uri ringIn = Uri.parse("android.resource://" + AppUtils.getAppPackageName(context) + "/" + R.raw.callin);
                mediaPlayer.setDataSource(context, ringIn);
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                if (YDAudioManager.getManager(context).isHeadsetOn()) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    YDAudioManager.getManager(context).changeToHeadMode();
                }
                mediaPlayer.prepare();
            } else if (channel == 2) {
                // MediaPlayer.create returns an already prepared player
                mediaPlayer = MediaPlayer.create(context, R.raw.playend);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void endActivity() {
        if (timer == null) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, so the activity is looked up when the task fires
                // and the UI work is posted to its UI thread.
                liveVideoCallActivity = ((MiApplication) context.getApplicationContext()).getActivity(LiveVideoCallActivity.class);
                if (liveVideoCallActivity == null) {
                    return;
                }
                liveVideoCallActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        liveVideoCallActivity.finish();
                        stopMusic();
                        releaseTimer();
                    }
                });

            }
        }, END_ACTIVITY);
    }

    public void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
