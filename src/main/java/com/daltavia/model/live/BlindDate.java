/*
 * Models one blind-date session in a room, with its guest, VIP list, suitor and winner, plus
 * timing and replay data. Role and membership checks look at the guest first and then the VIPs.
 * isBlindMember matches the current user against the combined list from getAllMembers.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.common.CommonUtils;
import com.elvavik.model.CurrentMember;

import java.util.ArrayList;
import java.util.List;

public class BlindDate extends BaseLiveModel {

    @SerializedName(value = "id")
    public String blind_date_id;
    public String room_id;
    public LiveMember suitor;
    public LiveMember member;
    public LiveMember winner;
    public List<LiveMember> vips;
    public String status;
    public String created_at;
    /**
     * Length in seconds; totalTime multiplies it by 1000 before formatting.
     */
    public long duration = 0l;

    public boolean record_upload = true;
    public String replay_url;

    public String totalTime() {
        // Zero or negative yields an empty string; a duration of 90 is passed on as 90,000 ms.
        if (duration > 0) {
            return CommonUtils.milisecToTime(duration * 1000);
        } else {
            return "";
        }
    }

    public enum BlindDateRole {
        PRESENTER(0, "presenter", "主持人"),
        GUEST(1, "guest", "嘉宾"),
        VIP(2, "vip", "贵宾"),
        SUITOR(3, "suitor", "爆灯");

        public final int intValue;
        public final String strValue;
        public final String label;

        BlindDateRole(int int_value, String string_value, String label) {
            this.intValue = int_value;
            this.strValue = string_value;
            this.label = label;
        }

        /**
         * Any number outside 0 to 3 falls back to VIP, so parse(5) returns VIP.
         */
        public static BlindDate.BlindDateRole parse(int intValue) {
            for (BlindDate.BlindDateRole r : new BlindDate.BlindDateRole[]{PRESENTER, GUEST, VIP, SUITOR}) {
                if (r.intValue == intValue) {
                    return r;
                }
            }
            return VIP;
        }

    }

    /**
     * Checks the guest before the VIPs and returns null for anyone else, the suitor included;
     * member_id must not be null, since equals is called on it.
     */
    public BlindDateRole getRole(String member_id) {
        if (member != null && member_id.equals(member.member_id)) {
            return BlindDateRole.GUEST;
        }

        if (vips != null) {
            for (LiveMember m : vips) {
                if (member_id.equals(m.member_id)) {
                    return BlindDateRole.VIP;
                }
            }
        }

        return null;
    }

    /**
     * Order is guest, then VIPs, then suitor; the list is empty, never null, when none is set.
     */
    public List<LiveMember> getAllMembers() {
        List<LiveMember> liveMembers = new ArrayList<>();
        if (member != null) {
            liveMembers.add(member);
        }
        if (vips != null) {
            liveMembers.addAll(vips);
        }
        if (suitor != null) {
            liveMembers.add(suitor);
        }
        return liveMembers;
    }

    public boolean isBlindMember(Context context) {
        CurrentMember currentMember = CurrentMember.mine(context);
        List<LiveMember> liveMembers = getAllMembers();
        if (liveMembers == null) {
            return false;
        }
        for (int i = 0; i < liveMembers.size(); i++) {
            // Matches on member id only, so the current user counts whether guest, VIP or suitor.
            if (currentMember.id.equals(liveMembers.get(i).member_id)) {
                return true;
            }
        }
        return false;
    }


}
