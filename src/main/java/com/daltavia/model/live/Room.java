/*
 * Models a live room and answers who sits where on stage. Seat 0 is the presenter, and
 * living_members maps seat numbers as strings ("1" for the blind-date guest, "2" upward for VIPs)
 * to members; 7 means no seat. When the server sends no seat map,
 * transBlindDateListToLivingMembers builds one from current_blind_date, so it should run before
 * the stage queries that read living_members. Uid arrays come from decrypting member ids into
 * ints.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;
import com.elvavik.model.Detail;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.RosePacketDetail;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room extends BaseLiveModel {

    @SerializedName(value = "id")
    public String room_id;

    public String name;
    public String bg;
    public int online_num;
    public int active_num;
    public String status;
    /**
     * Keys must be decimal seat numbers, since getStageMemberSeat parses them with
     * Integer.valueOf.
     */
    public Map<String, LivingMember> living_members;
    // 是否显示过房间红包入口
    public boolean showed_rose_packet_enter;
    public RosePacketDetail red_packet;
    public V2Member presenter;
    public String mode;
    public String desc;
    public String chat_room_id;
    public String[] notice;
    public String[] can_speak;
    public boolean is_processing = false;
    public List<RoomRole> room_role;
    public List<String> stage_offline_members = new ArrayList<>();
    public BlindDate current_blind_date;

    public String pull_url;
    public String push_url;
    public String access_token;
    public String channel_id;
    public String created_at;

    /**
     * Copies profile fields one by one; profession, marriage and salary go into a new Detail
     * rather than onto the member itself.
     */
    private V2Member transLiveMemberToV2Member(LiveMember m) {
        V2Member member = new V2Member();
        member.id = m.member_id;
        member.avatar_url = m.avatar_url;
        member.sex = m.sex;
        member.nickname = m.nickname;
        member.location = m.location;
        member.age = m.age;
        member.height = m.height;
        member.online = m.online;
        member.relation = m.relation;
        Detail detail = new Detail();
        detail.setProfession(m.profession);
        detail.setMarriage(m.marriage);
        detail.setSalary(m.salary);
        member.detail = detail;
        member.is_free_chat = m.is_free_chat;
        member.is_vip = m.is_vip;
        member.vip = m.vip;
        member.is_matchmaker = m.is_matchmaker;
        member.is_baby_cupid = m.is_baby_cupid;
        member.rose_count = m.rose_count;
        member.grade = m.grade;
        member.live_name = m.live_name;
        return member;
    }

    private LivingMember transLiveMemberToLivingMember(LiveMember m) {
        LivingMember livingMember = new LivingMember();
        livingMember.member = transLiveMemberToV2Member(m);
        return livingMember;
    }

    /**
     * Does nothing if the seat map already has entries or there is no current blind date. A guest
     * and two VIPs yield keys "1", "2" and "3"; the suitor gets no seat.
     */
    public void transBlindDateListToLivingMembers() {
        if (living_members == null || living_members.size() == 0) {
            // 这里需要看下有没有直播，如果有直播就需要加入
            if (current_blind_date != null) {
                if (living_members == null) {
                    living_members = new HashMap<>();
                }
                // 嘉宾
                if (current_blind_date.member != null) {
                    living_members.put("1", transLiveMemberToLivingMember(current_blind_date.member));
                }
                // 贵宾
                if (current_blind_date.vips != null && current_blind_date.vips.size() > 0) {
                    for (int i = 0; i < current_blind_date.vips.size(); i++) {
                        living_members.put((2 + i) + "", transLiveMemberToLivingMember(current_blind_date.vips.get(i)));
                    }
                }
            }
        }
    }

    /**
     * Every seat except "1", which leaves the VIPs; the presenter is not kept in living_members,
     * so it never appears here.
     */
    public List<V2Member> getLivingVipMembers() {
        List<V2Member> members = new ArrayList<>();
        if (living_members != null && living_members.size() > 0) {
            for (String key : living_members.keySet()) {
                if (!"1".equals(key)) {
                    members.add(living_members.get(key).member);
                }
            }
        }
        return members;
    }

    /**
     * Searches the VIPs, then the guest; the presenter is not included, so getStageMember is
     * needed to find them as well.
     */
    public V2Member getLivingMemberById(String member_id) {
        List<V2Member> members = getLivingVipMembers();
        if (living_members != null && living_members.containsKey("1")) {
            members.add(living_members.get("1").member);
        }
        for (V2Member m : members) {
            if (m.id.equals(member_id)) {
                return m;
            }
        }
        return null;
    }

    /**
     * A presenter match returns 0 first; a member in living_members returns the parsed key, so key
     * "3" gives 3; a null id or no match returns 7.
     */
    public int getStageMemberSeat(String member_id) {
        if (member_id == null) {
            return 7; // 错误码
        }

        if (presenter != null && member_id.equals(presenter.id)) {
            return 0;
        } else if (living_members != null && living_members.size() > 0) {
            for (String key : living_members.keySet()) {
                if (member_id.equals(living_members.get(key).member.id)) {
                    return Integer.valueOf(key);
                }
            }
        }
        return 7;
    }

    /**
     * Presenter first, then seat members in the map's iteration order, which need not follow seat
     * numbers.
     */
    public List<String> getStageAllMemberIds() {
        List<String> members = new ArrayList<>();
        if (presenter != null) {
            members.add(presenter.id);
        }
        if (living_members != null && living_members.size() > 0) {
            for (String key : living_members.keySet()) {
                members.add(living_members.get(key).member.id);
            }
        }
        return members;
    }

    public List<String> getStageAllAvatar() {
        List<String> list = new ArrayList<>();
        if (living_members != null && living_members.size() > 0) {
            for (String key : living_members.keySet()) {
                list.add(living_members.get(key).member.avatar_url);
            }
        }
        return list;
    }

    /**
     * Follows getStageAllMemberIds order, so index i is not seat i; getSortedStageUids gives seat
     * order.
     */
    public int[] getStageAllUids() {
        List<String> member_id_list = getStageAllMemberIds();
        int[] uids = new int[member_id_list.size()];
        for (int i = 0; i < member_id_list.size(); i++) {
            uids[i] = AESUtil.decryptInt(member_id_list.get(i), AESUtil.KeyIv.MEMBER);
        }
        return uids;
    }

    /**
     * Fixed length 7 covers seats 0 to 6; seat 7 (no seat) is skipped and empty seats stay 0. A
     * presenter plus a guest at "1" gives [p, g, 0, 0, 0, 0, 0].
     */
    public int[] getSortedStageUids() {
        List<String> member_id_list = getStageAllMemberIds();
        int[] uids = new int[7];
        for (int i = 0; i < member_id_list.size(); i++) {
            int seat = getStageMemberSeat(member_id_list.get(i));
            if (seat < 7) {
                uids[seat] = AESUtil.decryptInt(member_id_list.get(i), AESUtil.KeyIv.MEMBER);
            }
        }
        return uids;
    }

    /**
     * A null or empty id returns null; otherwise the presenter is checked first, then members with
     * non-null entries in living_members.
     */
    public V2Member getStageMember(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return null;
        }
        if (presenter != null && memberId.equals(presenter.id)) {
            return presenter;
        } else {
            if (living_members != null && living_members.size() > 0) {
                for (String key : living_members.keySet()) {
                    V2Member member = living_members.get(key).member;
                    if (member != null && memberId.equals(member.id)) {
                        return member;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * The presenter may always speak; anyone else must be listed in can_speak.
     */
    public boolean memberCanSpeak(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return false;
        }
        if (presenter != null && memberId.equals(presenter.id)) {
            return true;
        } else {
            if (can_speak != null) {
                for (String allow : can_speak) {
                    if (memberId.equals(allow)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Joins notice lines with 4 + 2 * 4 = 12 tab characters; {"a","b"} gives "a", twelve tabs,
     * "b", and a null array gives "".
     */
    public String getNoticeText() {
        String text = "";
        if (notice != null) {
            String line = "\t\t\t\t";
            for (int i = 0; i < 2; i++) line += "\t\t\t\t";
            for (int i = 0; i < notice.length; i++) {
                if (i == 0) {
                    text = notice[i];
                } else {
                    text += line + notice[i];
                }
            }

        }
        return text;
    }

    /**
     * Null entries are skipped; the list starts empty, so this returns false until it is filled.
     */
    public boolean isMemberOffLine(String memberId) {
        for (String mid : stage_offline_members) {
            if (mid != null && mid.equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the member at the given seat key, or null when the map or the key is missing.
     */
    public V2Member getCurrentBlindGuest(String seat) {
        if (living_members == null || !living_members.containsKey(seat)) {
            return null;
        }
        LivingMember livingMember = living_members.get(seat);

        return livingMember.member;
    }

    public boolean isCurrentBlindGuest(String memberId) {
        // Seat "1" holds the blind-date guest.
        V2Member guest = getCurrentBlindGuest("1");
        return guest != null && guest.id.equals(memberId);
    }

    /**
     * Only the first role entry is considered.
     */
    public RoomRole getManager() {
        if (room_role == null || room_role.size() == 0) {
            return null;
        } else {
            return room_role.get(0);
        }
    }

    /**
     * Admin only when that first role exists and its status is NORMAL.
     */
    public boolean isAdmin() {
        RoomRole roomRole = getManager();
        return roomRole != null && roomRole.status == RoomRole.Status.NORMAL;
    }


}
