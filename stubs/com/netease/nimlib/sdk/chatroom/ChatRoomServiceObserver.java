// Stand-in for the NetEase IM SDK's chat room message observers.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver {
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimStore.observe(NimStore.roomMessageObservers, observer, register);
    }
}
