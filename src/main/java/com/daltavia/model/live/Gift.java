/*
 * Gift definition from the server; isBlindDateGift marks blind-date gifts by whether the name
 * contains either of two fixed labels, and returns false when the name is null.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class Gift extends BaseLiveModel {

    @SerializedName(value = "id")
    public int gift_id;

    public String name;
    public int price;
    public int gift_count;
    public String icon_url;
    public boolean against;
    public Integer[] counts;
    public int count = 1;

    public boolean isBlindDateGift() {
        if (name != null) {
            return name.contains("上场相亲") || name.contains("私密相亲");
        }
        return false;
    }
}
