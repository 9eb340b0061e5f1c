// Stand-in for the NetEase IM SDK's chat rooms: a room is the members who entered it.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        if (!NimStore.loggedIn()) {
            return InvocationFuture.failed(NimStore.OFFLINE);
        }
        List<ChatRoomMember> members = NimStore.rooms.get(data.getRoomId());
        if (members == null) {
            members = new ArrayList<>();
            NimStore.rooms.put(data.getRoomId(), members);
        }
        ChatRoomMember me = find(members, NimStore.account);
        if (me == null) {
            me = new ChatRoomMember();
            me.setAccount(NimStore.account);
            members.add(me);
        }
        me.setOnline(true);
        me.setEnterTime(System.currentTimeMillis());
        return InvocationFuture.success(new EnterChatRoomResultData(new ChatRoomInfo(data.getRoomId(), members.size()), me));
    }

    public void exitChatRoom(String roomId) {
        List<ChatRoomMember> members = NimStore.rooms.get(roomId);
        if (members != null) {
            members.remove(find(members, NimStore.account));
        }
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        List<ChatRoomMember> members = NimStore.rooms.get(roomId);
        if (members == null) {
            return InvocationFuture.failed(NimStore.NOT_FOUND);
        }
        return InvocationFuture.success(new ChatRoomInfo(roomId, members.size()));
    }

    /** Newest entries first, limit at most, only those who entered before time when time is above 0. */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        List<ChatRoomMember> members = NimStore.rooms.get(roomId);
        if (members == null) {
            return InvocationFuture.failed(NimStore.NOT_FOUND);
        }
        List<ChatRoomMember> page = new ArrayList<>();
        for (int i = members.size() - 1; i >= 0 && page.size() < limit; i--) {
            if (time <= 0 || members.get(i).getEnterTime() < time) {
                page.add(members.get(i));
            }
        }
        return InvocationFuture.success(page);
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> members = NimStore.rooms.get(roomId);
        if (members == null) {
            return InvocationFuture.failed(NimStore.NOT_FOUND);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (ChatRoomMember member : members) {
            if (accounts != null && accounts.contains(member.getAccount())) {
                found.add(member);
            }
        }
        return InvocationFuture.success(found);
    }

    /** Only a member who entered the room can send to it. */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        if (!NimStore.loggedIn()) {
            return InvocationFuture.failed(NimStore.OFFLINE);
        }
        List<ChatRoomMember> members = NimStore.rooms.get(message.getSessionId());
        if (members == null || find(members, NimStore.account) == null) {
            return InvocationFuture.failed(NimStore.NOT_FOUND);
        }
        ChatRoomMessage sent = new ChatRoomMessage(message);
        if (NimStore.fromOther(sent)) {
            NimStore.tell(NimStore.roomMessageObservers, Collections.singletonList(sent));
        }
        return InvocationFuture.success(null);
    }

    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> extension) {
        List<ChatRoomMember> members = NimStore.rooms.get(roomId);
        ChatRoomMember member = members == null ? null : find(members, account);
        if (member == null) {
            return InvocationFuture.failed(NimStore.NOT_FOUND);
        }
        members.remove(member);
        return InvocationFuture.success(null);
    }

    private static ChatRoomMember find(List<ChatRoomMember> members, String account) {
        for (ChatRoomMember member : members) {
            if (member.getAccount() != null && member.getAccount().equals(account)) {
                return member;
            }
        }
        return null;
    }
}
