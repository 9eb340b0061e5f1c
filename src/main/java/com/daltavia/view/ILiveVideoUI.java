package com.daltavia.view;

import com.daltavia.model.LiveContribution;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AgoraManager;

import java.util.List;

/**
 * The video room screen as LiveVideoManager drives it.
 */
public interface ILiveVideoUI {
    void showErrorMsgLayout(String msg);

    void showErrorMsgLayout(String msg, int code);

    void hideErrorMsgLayout();

    void setLoadingVisibility(int visibility);

    void setNetworkStatusVisibility(int visibility);

    void setNetworkQuality(int txQuality, int rxQuality);

    void setTextLoadingVisibility(VideoRoom videoRoom, String memberId, int visibility);

    void refreshStageVideoView(VideoRoom videoRoom, AgoraManager agoraManager, boolean isMePresenter);

    void refreshData(VideoRoom videoRoom, AgoraManager agoraManager, boolean isMePresenter);

    void resetStageItem();

    void resetStageItem(String memberId);

    void refreshMic(VideoRoom videoRoom, String memberId, int refreshType);

    void refreshContribution(List<LiveContribution> list);

    void setLiveTimer(boolean liveTimer);

    void initAddTimeUsingRoses(VideoRoom videoRoom, int roses);

    void initSingleRoseBtn(Gift roseGift);

    void checkLiveSOSView(int uid, VideoRoom videoRoom);

    void registerImObserver(boolean register);

    void stopLiveAndResetView();

    void finishActivity();
}
