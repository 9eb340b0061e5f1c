/*
 * Callbacks that live video room views use to reach their host: opening dialogs and the gift view,
 * sending a rose, toggling loading, dispatching dialog actions by ActionType and reporting a
 * posted notice.
 */
package com.daltavia.interfaces;

import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;

public interface LiveVideoClickListener {
    void onClickShowDetailDialog(String dialog_notice);

    void onClickOpenGiftView(LiveMember guest);

    void onClickMoreButton();

    void onClickSendSingleRose();

    void notifyLoadingSetVisibility(int visibility);

    void notifyDataClickDialogButton(ActionType actionType, Object object, Object flag, int position);

    void putVideoNoticeSuccess(VideoRoom videoRoom);
}
