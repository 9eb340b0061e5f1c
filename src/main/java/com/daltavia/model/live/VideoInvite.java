/*
 * Video invitation received from a member, with its source, an attached Videotape and
 * ExperienceCards; pay_fee maps the JSON values no_pay, paid and free onto PayFee.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class VideoInvite extends BaseLiveModel {

    @SerializedName(value = "id")
    public int video_invite_id;
    public String status;
    public LiveMember member;
    public PayFee pay_fee;
    public String source;
    public Videotape member_video;
    public ExperienceCards card;

    public enum PayFee {
        @SerializedName("no_pay")
        NO_PAY,
        @SerializedName("paid")
        PAID,
        @SerializedName("free")
        FREE
    }

}
