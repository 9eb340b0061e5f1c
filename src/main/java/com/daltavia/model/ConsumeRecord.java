/*
 * A consumption record: who spent on whom, the gift, its count and text.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.LiveMember;

public class ConsumeRecord extends BaseModel {
    public String id;
    public String desc;
    public String content;
    public int count;
    public ConsumeGift gift;
    public LiveMember member;
    public LiveMember target;

    /**
     * The gift as it appears in a record, convertible to a live-room Gift.
     */
    public class ConsumeGift extends BaseModel {
        /**
         * JSON key "id" fills gift_id.
         */
        @SerializedName("id")
        public int gift_id;
        public String name;
        public int price;
        public String icon_url;

        /**
         * Copies the four gift fields into a new Gift and sets its count to the given value; this
         * object is left unchanged.
         */
        public Gift liveGift(int count) {
            Gift gift = new Gift();
            gift.gift_id = gift_id;
            gift.name = name;
            gift.price = price;
            gift.icon_url = icon_url;
            gift.count = count;
            return gift;
        }
    }
}
