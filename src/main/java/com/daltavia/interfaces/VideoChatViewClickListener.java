package com.daltavia.interfaces;

import com.daltavia.model.live.LiveMember;

/**
 * Actions of the chat area of a team video room.
 */
public interface VideoChatViewClickListener {
    void onClickOpenGiftViewFromChat(LiveMember toMember);

    void onClickSendSingleRoseFromChat(LiveMember toMember);

    void onClickSendTextMessageFromChat();
}
