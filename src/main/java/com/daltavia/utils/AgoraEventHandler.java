package com.daltavia.utils;

import com.elvavik.utils.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Engine callbacks of one screen; the channel's lifecycle and its errors are logged under the
 * screen's tag before the screen handles them.
 */
public abstract class AgoraEventHandler extends IRtcEngineEventHandler {
    private final String tag;

    public AgoraEventHandler(String tag) {
        this.tag = tag;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.writeLog(tag, "onJoinChannelSuccess :: channel = " + channel + ", uid = " + uid + ", elapsed = " + elapsed);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.writeLog(tag, "onRejoinChannelSuccess :: channel = " + channel + ", uid = " + uid);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        Logger.writeLog(tag, "onLeaveChannel :: duration = " + (stats == null ? 0 : stats.totalDuration));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.i(tag, "onUserJoined :: uid = " + uid);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.i(tag, "onUserOffline :: uid = " + uid + ", reason = " + reason);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        Logger.i(tag, "onClientRoleChanged :: " + oldRole + " -> " + newRole);
    }

    @Override
    public void onError(int err) {
        Logger.writeLog(tag, "onError :: err = " + err + ", " + AgoraErrorMsgUtils.getErrorMsg(err));
    }
}
