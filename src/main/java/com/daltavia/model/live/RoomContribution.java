/*
 * Pairs a member with their consume_record count and converts both into a chat-room member for the
 * NetEase IM SDK, putting the count into the extension map under "consume_record".
 */
package com.daltavia.model.live;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashMap;
import java.util.Map;

public class RoomContribution extends BaseLiveModel {
    public int consume_record;
    public LiveMember member;

    public ChatRoomMember conversionChatRoomMember() {
        ChatRoomMember chatRoomMember = new ChatRoomMember();

        // With no member, only the extension is set.
        if (member != null) {
            chatRoomMember.setAccount(member.member_id);
            chatRoomMember.setAvatar(member.avatar_url);
        }

        Map<String, Object> ext = new HashMap<>();
        ext.put("consume_record", consume_record);
        chatRoomMember.setExtension(ext);

        return chatRoomMember;
    }
}
