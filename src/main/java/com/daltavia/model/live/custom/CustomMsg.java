/*
 * One custom chat message: msgType tells which payload field is filled, such as room, gift,
 * videoRoomMsg or red_packet, and the others stay null. The helpers read the gift and video-room
 * payloads and return null, false or 0 when those are absent.
 */
package com.daltavia.model.live.custom;

import com.daltavia.model.LiveContribution;
import com.daltavia.model.Reward;
import com.daltavia.model.RoleEnterMessage;
import com.daltavia.model.RosePacketDetail;
import com.daltavia.model.VideoConsumeRecord;
import com.daltavia.model.VideoInviteCall;
import com.daltavia.model.VideoScore;
import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.GiftConsumeRecord;
import com.daltavia.model.live.GuardianMessage;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomContribution;
import com.daltavia.model.live.SweetheartMessage;
import com.daltavia.model.live.VideoBlindDateRequest;
import com.daltavia.model.live.VideoCall;
import com.daltavia.model.live.VideoGiftTip;
import com.daltavia.model.live.VideoRoom;

import java.util.ArrayList;
import java.util.List;

public class CustomMsg extends BaseLiveModel {

    public String account;
    public String toAccount;
    public CustomMsgType msgType;
    public Room room; // 进出房间的时候会带这个过来
    public Gift gift; // 送礼物的时候会携带 并且 发给自己
    public GiftConsumeRecord giftConsumeRecord;
    public VideoConsumeRecord consumeRecord;
    public String content;
    public List<String> speakings = new ArrayList<>();

    public RoleEnterMessage special_effect; // 解析特效信息
    public List<RoomContribution> roomContribution;//房间贡献度
    public LiveContribution live_contribution;

    public boolean isAdmin;//管理员
    public RosePacketDetail red_packet;
    public Reward reward;
    public VideoScore videoScore;

    public CustomMsg() {
    }

    public CustomMsg(String content) {
        this.content = content;
    }

    public CustomMsg(CustomMsgType msgType) {
        this.msgType = msgType;
    }

    public VideoCall videoCall;

    public VideoInviteCall videoInviteCall;

    public VideoBlindDateRequest videoBlindDateRequest; // 私聊视频相亲邀请

    public VideoRoomMsg videoRoomMsg;

    public VideoRoom getVideoRoom() {
        VideoRoom videoRoom = null;
        if (videoRoomMsg != null) {
            videoRoom = videoRoomMsg.videoRoom;
        }
        return videoRoom;
    }

    /**
     * uniq_id is read as a send time in epoch seconds, and 0 means no timeout ever. With uniq_id
     * 1000, a current time of 1130 and a timeout of 120, 130 > 120 gives true.
     */
    public boolean videoRoomMsgIsTimeout(int timeoutSeconds) {
        return videoRoomMsg != null
                && videoRoomMsg.uniq_id != 0
                && System.currentTimeMillis() / 1000 - videoRoomMsg.uniq_id > timeoutSeconds;
    }

    public VideoGiftTip videoGiftTip;

    public SweetheartMessage relation_members;
    public GuardianMessage guardian;

    /**
     * Exactly one gift of unit price 1.
     */
    public boolean isSingleRoseGift() {
        return gift != null && gift.count == 1 && gift.price == 1;
    }

    /**
     * Unit price times count, so 5 × 3 gives 15; with no gift the result is 0.
     */
    public int getGiftTotalPrice() {
        if (gift != null) {
            return gift.price * gift.count;
        }
        return 0;
    }

    /**
     * 判断是否是需要返回送礼消耗的消息
     */
    public boolean isReturnGiftConsumeRecord(CustomMsgType msgType) {
        // Checks the argument, not this message's own msgType field; only the two gift types
        // return true.
        return msgType == CustomMsgType.VIDEO_ROOM_GIFT
                || msgType == CustomMsgType.TEAM_GIFT;
    }
}
