// Stand-in for the NetEase IM server: what it would keep, held in this process.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NimStore {
    /** Code for a call made while not logged in; the app reads 408 as "offline". */
    public static final int OFFLINE = 408;
    public static final int NOT_FOUND = 404;

    public static StatusCode status = StatusCode.UNLOGIN;
    public static String account;
    /** The profile of each account that the app's server registered: the users this stand-in knows. */
    public static final Map<String, NimUserInfo> profiles = new ConcurrentHashMap<>();
    public static MsgAttachmentParser parser;
    public static final List<IMMessage> messages = new ArrayList<>();
    /** What the server holds for each account until it is received. */
    public static final Map<String, List<IMMessage>> inbox = new HashMap<>();
    public static final Map<String, List<ChatRoomMember>> rooms = new HashMap<>();

    public static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    public static final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
    public static final List<Observer<List<ChatRoomMessage>>> roomMessageObservers = new ArrayList<>();

    private NimStore() {
    }

    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register && observer != null) {
            observers.add(observer);
        }
    }

    public static <T> void tell(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onEvent(event);
        }
    }

    public static void setStatus(StatusCode code) {
        status = code;
        tell(statusObservers, code);
    }

    /** The app's server registers an account or updates its profile: its name, its avatar and its sex (1 a woman). */
    public static void profile(final String account, final String name, final String avatar, int sex) {
        final GenderEnum gender = sex == 1 ? GenderEnum.FEMALE : GenderEnum.MALE;
        profiles.put(account, new NimUserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }

            @Override
            public GenderEnum getGenderEnum() {
                return gender;
            }
        });
    }

    public static boolean loggedIn() {
        return status == StatusCode.LOGINED;
    }

    /**
     * The server hands a message to the account it is for: on the main thread at once when that
     * account is the one logged in here, else when it logs in (its offline messages).
     */
    public static void deliver(String to, IMMessage message) {
        synchronized (inbox) {
            List<IMMessage> held = inbox.get(to);
            if (held == null) {
                inbox.put(to, held = new ArrayList<>());
            }
            held.add(message);
        }
        if (loggedIn() && to.equals(account)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    receive();
                }
            });
        }
    }

    /** The server's own custom message to an account, as its API sends one: the attachment's JSON. */
    public static void push(String from, String to, String json) {
        deliver(to, custom(from, to, SessionTypeEnum.P2P, json));
    }

    /** The server's own custom message into a team's session: kept in the session's history and handed to each member. */
    public static void pushTeam(String from, String tid, List<String> members, String json) {
        toTeam(custom(from, tid, SessionTypeEnum.Team, json), members);
    }

    /** The server's notification into a team's session that the operator changed its members (targets): kept, and handed to each member. */
    public static void notifyTeam(String operator, String tid, List<String> members, NotificationType type, List<String> targets) {
        IMMessage message = new IMMessage(tid, SessionTypeEnum.Team, MsgTypeEnum.notification);
        message.setFromAccount(operator);
        message.setAttachment(new MemberChangeAttachment(type, targets));
        toTeam(message, members);
    }

    private static void toTeam(IMMessage message, List<String> members) {
        messages.add(message);
        for (String to : members) {
            deliver(to, message);
        }
    }

    private static IMMessage custom(String from, String sessionId, SessionTypeEnum sessionType, String json) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.custom);
        message.setFromAccount(from);
        message.setAttachment(attachment(json));
        return new IMMessage(message);
    }

    /** A custom message's attachment as the server sends it: its JSON. */
    private static MsgAttachment attachment(final String json) {
        return new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return json;
            }
        };
    }

    /**
     * The server's message to a chat room, as its API sends one from a member: a text with that
     * member's extension, or a custom message's JSON. Every member in the room gets it, its sender
     * too: here, on the main thread, when the account logged in here is in the room.
     */
    public static void pushToChatRoom(String roomId, String from, String text, String json, Map<String, Object> extension) {
        final ChatRoomMessage message = new ChatRoomMessage(roomId, json != null ? MsgTypeEnum.custom : MsgTypeEnum.text);
        message.setFromAccount(from);
        message.setContent(text);
        message.setRemoteExtension(extension);
        if (json != null) {
            message.setAttachment(attachment(json));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<ChatRoomMember> members = rooms.get(message.getSessionId());
                for (ChatRoomMember member : members != null ? members : Collections.<ChatRoomMember>emptyList()) {
                    if (loggedIn() && member.getAccount().equals(account)) {
                        tell(roomMessageObservers, Collections.singletonList(new ChatRoomMessage(message)));
                        return;
                    }
                }
            }
        });
    }

    /** Tells the receive observers what the server holds for the account logged in here. */
    public static void receive() {
        List<IMMessage> held;
        synchronized (inbox) {
            held = account == null ? null : inbox.remove(account);
        }
        if (held != null && loggedIn()) {
            tell(messageObservers, held);
        }
    }

    /** A message reaches this client's receive observers only when another account sent it. */
    public static boolean fromOther(IMMessage message) {
        return message.getFromAccount() != null && !message.getFromAccount().equals(account);
    }
}
