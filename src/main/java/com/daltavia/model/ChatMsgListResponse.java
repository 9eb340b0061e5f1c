package com.daltavia.model;

import com.elvavik.model.MsgDetailChat;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.live.BaseLiveModel;

import java.util.List;

public class ChatMsgListResponse extends BaseLiveModel {
    private static final String TAG = "ChatMsgListResponse";

    public List<MsgDetailChat> private_msgs;
    private int follow_count;

    public int getFollowCount() {
        return follow_count;
    }

    public int getUnreadCount(String myId) {
        int unreadCount = 0;
        // 自己的id为空，返回0
        if (TextUtils.isEmpty(myId)) {
            return 0;
        }

        // 新聊天框集合为空，返回0
        if (private_msgs != null && private_msgs.size() != 0) {
            // 遍历聊天框，记录unreadCount
            for (MsgDetailChat chat : private_msgs) {
                // 收到的消息
                if (chat.getFrom() != null || chat.getTo() != null) {
                    if (!myId.equals(chat.getFrom().getId())) {
                        unreadCount += 1 - chat.getIs_readed();
                    }
                }
            }
            return unreadCount;
        }
        return 0;
    }
}
