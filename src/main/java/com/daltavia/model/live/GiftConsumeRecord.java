/*
 * Records one gift sent from member to target, with its scene. isMeSend compares the sender with
 * the current user, and the nested ConsumeGift turns the record's gift into a Gift for display.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.model.CurrentMember;

public class GiftConsumeRecord extends BaseLiveModel {

    public String id;
    public ConsumeGift gift;
    public String desc;
    @SerializedName("scene_type")
    public String sceneType;
    public LiveMember member;
    public LiveMember target;
    public String content;
    public int count;

    public boolean isMeSend(Context context) {
        if (member == null) {
            return false;
        }
        return CurrentMember.mine(context).id.equals(member.member_id);
    }

    public boolean isVideoConsume() {
        // Constant first, so a null scene type returns false instead of throwing.
        return "VideoInvite".equals(sceneType);
    }

    public class ConsumeGift extends BaseLiveModel {
        @SerializedName(value = "id")
        public int gift_id;

        public String name;
        public int price;
        public String icon_url;
        public boolean against;

        public int count = 1;

        /**
         * Copies the display fields but takes the count from the argument, not from this.count;
         * gift_count and counts stay at their defaults.
         */
        public Gift liveGift(int count) {
            Gift liveGift = new Gift();
            liveGift.gift_id = gift_id;
            liveGift.name = name;
            liveGift.price = price;
            liveGift.icon_url = icon_url;
            liveGift.count = count;
            liveGift.against = against;
            return liveGift;
        }

    }
}
