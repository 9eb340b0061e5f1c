/*
 * Keeps one process-wide instance that routes and adjusts audio through the system AudioManager.
 * Each getManager call stores the application context and reruns initAudioManager, which resets
 * the mode to normal. It then picks speaker or headset routing from what isHeadsetOn reports. The
 * change*Mode methods record the choice in currentMode and toggle the speakerphone. The volume
 * methods all act on the music stream: some move one system step with the volume panel, others
 * write an explicit level only when it stays within the stream's range.
 */
package com.daltavia.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.elvavik.utils.Logger;

public class YDAudioManager {
    private static YDAudioManager playerManager;
    public static final int MODE_SPEAKER = 0;
    public static final int MODE_HEADSET = 1;
    public static final int MODE_EARPIECE = 2;
    private static final String TAG = YDAudioManager.class.getSimpleName();
    private Context context;
    /**
     * Changed only by the change*Mode methods, so it holds the last route requested through this
     * class, not necessarily the route the system is using.
     */
    private int currentMode = MODE_SPEAKER;
    private AudioManager audioManager;


    /**
     * 获取一个YDAudioManager实例
     */
    public static YDAudioManager getManager(Context context) {
        // The instance is created on the first call; later calls reuse it but still refresh its
        // context and rerun the routing setup.
        if (playerManager == null) {
            synchronized (YDAudioManager.class) {
                playerManager = new YDAudioManager();
            }
        }

        // Storing the application context rather than the caller's keeps the long-lived instance
        // from holding an Activity.
        playerManager.context = context.getApplicationContext();
        playerManager.initAudioManager();

        return playerManager;
    }

    private void initAudioManager() {
        try {
            // The system service is looked up once and then reused on later getManager calls.
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if (!isHeadsetOn()) {
                changeToSpeakerMode();
            } else {
                changeToHeadsetMode();
            }
        } catch (Exception e) {
            // Setup errors are printed and swallowed, so getManager still returns the instance.
            e.printStackTrace();
        }

    }

    /**
     * 判断耳机是否连接
     */
    public boolean isHeadsetOn() {
        // Before API 23 only the wired-headset and A2DP flags are checked; from API 23 the list of
        // output devices is scanned, and any wired headphone, wired headset, A2DP or SCO output
        // counts as a headset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] devices = audioManager.getDevices(
                    AudioManager.GET_DEVICES_OUTPUTS);
            for (int i = 0; i < devices.length; i++) {
                AudioDeviceInfo device = devices[i];
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
            return false;
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * 切换听筒模式
     */
    public void changeToEarpieceMode() {
        currentMode = MODE_EARPIECE;
        audioManager.setSpeakerphoneOn(false);

        // From API 11 the music stream is set to its own maximum; below that, the ring stream's
        // maximum is used as the level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        }
    }

    /**
     * 切换耳机模式
     */
    public void changeToHeadsetMode() {
        currentMode = MODE_HEADSET;
        audioManager.setSpeakerphoneOn(false);
    }


    /**
     * 切换扬声器模式
     */
    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        audioManager.setSpeakerphoneOn(true);
    }

    public void changeToHeadMode() {
        currentMode = MODE_HEADSET;
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 提高音量
     */
    public void raiseVolume() {
        int _currentVolume;
        //向上调节音量
        _currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The raise is skipped at the maximum; ADJUST_RAISE moves one system step, and
        // FLAG_SHOW_UI shows the volume panel.
        if (_currentVolume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            //系统音量控制类，包括电话音量，多媒体音量，系统音量等
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 降低音量
     */
    public void lowerVolume() {
        int _currentVolume;
        _currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Lowering stops at 0 and never asks for a step below it.
        if (_currentVolume > 0) {
            //系统音量控制类，包括电话音量，多媒体音量，系统音量等
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    public void raiseVolume(Context context) {
        setVolume(context, true);
    }

    public void lowerVolume(Context context) {
        setVolume(context, false);
    }

    /**
     * Takes the current level plus or minus one and writes it only if it lies in 0..max, so at a
     * limit nothing changes or is logged; at 15 of 15, raising gives 16 and is skipped.
     */
    private void setVolume(Context context, boolean isUp) {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (isUp) volume++;
        else volume--;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (volume >= 0 && volume <= maxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
            Logger.e(TAG, String.format("%s->volume:%d,maxVolume:%d", isUp ? "upVolume" : "downVolume", volume, maxVolume));
        }
    }

    /**
     * 增强音量至最大值
     */
    public void setMaxMusicVolume(Context context) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // FLAG_PLAY_SOUND plays a feedback tone in addition to showing the panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }

}
