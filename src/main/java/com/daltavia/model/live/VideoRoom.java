/*
 * Holds one live video room: the host in member, one male and one female guest seat, the speaking
 * list and the mic queue. Lookups such as getAgoraRole, memberCanSpeak and getNickName go through
 * inVideoRoom, which checks the host first and then the two guest seats. Member ids are strings,
 * and the uid methods convert them to and from integer uids with AESUtil and the MEMBER key.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.Team;
import com.daltavia.model.VideoRoomQueue;
import com.daltavia.utils.AESUtil;
import com.daltavia.utils.AgoraManager;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class VideoRoom extends BaseLiveModel {

    public String name; // 视频房名称
    public String notice; // 房间公告
    public String status; // 房间状态
    public boolean unvisible; // 是否不可见
    public String room_id;
    public String video_url; // 视频播放地址
    public String pull_url; // 视频播放地址
    public String push_url; // 视频播放地址
    public String chat_room_id;
    public VideoInvite invite_male; // 男嘉宾
    public VideoInvite invite_female; // 女嘉宾
    public LiveMember member; // 房主
    public boolean is_manager; // 是否管理员
    public Team team; // 房间所属的团队
    public String[] can_speak; // 可发言人员
    public List<VideoRoomQueue> queues; // 排麦队列
    public VideoInvitedInfo invited_info;
    public String against_desc; // 反面的描述文字
    public boolean is_free_chat;
    /**
     * Partner's nickname set by the last successful isInQueue call; a failed call leaves the old
     * value in place.
     */
    public String inQueueOtherName = "";
    public boolean requested; // 是否已经申请加入等待中
    public String access_token;
    public String channel_id;

    public boolean isFreeInvite;

    public VideoRoom() {
    }

    /**
     * True only for an audience member when pull_url is non-empty; the host and seated guests
     * never use this path.
     */
    public boolean useCDNPull(String id) {
        return getAgoraRole(id) == AgoraManager.AgoraRole.AUDIENCE && !TextUtils.isEmpty(pull_url);
    }

    /**
     * The host gets PRESENT, and any other id found by inVideoRoom (a seated guest) gets
     * MIC_SPEAKER; everyone else stays AUDIENCE.
     */
    public AgoraManager.AgoraRole getAgoraRole(String memberId) {
        AgoraManager.AgoraRole role = AgoraManager.AgoraRole.AUDIENCE;
        if (memberId.equals(member.member_id)) {
            role = AgoraManager.AgoraRole.PRESENT;
        } else if (null != inVideoRoom(memberId)) {
            role = AgoraManager.AgoraRole.MIC_SPEAKER;
        }
        return role;
    }

    /**
     * Returns the male seat only when this exact member id fills it, otherwise null.
     */
    public VideoInvite getInviteMale(String memberId) {
        VideoInvite invite = null;
        if (invite_male != null && invite_male.member != null && invite_male.member.member_id.equals(memberId)) {
            invite = invite_male;
        }
        return invite;
    }

    public VideoInvite getInviteFemale(String memberId) {
        VideoInvite invite = null;
        if (invite_female != null && invite_female.member != null && invite_female.member.member_id.equals(memberId)) {
            invite = invite_female;
        }
        return invite;
    }

    /**
     * Returns the male seat whenever its pay_fee is anything but FREE, whoever sits there.
     */
    public VideoInvite getPayInviteMale() {
        VideoInvite result = null;
        if (invite_male != null && invite_male.pay_fee != VideoInvite.PayFee.FREE) {
            result = invite_male;
        }
        return result;
    }

    /**
     * Two conditions must both hold: the member is on stage, and the id appears in can_speak. A
     * null can_speak means nobody may speak.
     */
    public boolean memberCanSpeak(String memberId) {
        LiveMember member = inVideoRoom(memberId);
        if (member != null && this.can_speak != null) {
            for (String speakerId : this.can_speak) {
                if (speakerId != null && speakerId.equals(memberId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The male seat is checked before the female one, and an empty id gives null.
     */
    public LiveMember inVideoInvide(String memberId) {
        LiveMember member = null;
        if (TextUtils.isEmpty(memberId)) return member;

        if (invite_male != null || invite_female != null) {
            if (invite_male != null && memberId.equals(invite_male.member.member_id)) {
                member = invite_male.member;
            } else if (invite_female != null && memberId.equals(invite_female.member.member_id)) {
                member = invite_female.member;
            }
        }
        return member;
    }

    /**
     * The host is checked before the guest seats; an id found in none of the three places gives
     * null.
     */
    public LiveMember inVideoRoom(String memberId) {
        LiveMember ret = null;
        if (TextUtils.isEmpty(memberId)) {
            return ret;
        }
        if (member != null && memberId.equals(member.member_id)) {
            ret = member;
        } else {
            ret = inVideoInvide(memberId);
        }
        return ret;
    }

    /**
     * Encrypts the uid into member-id form before the lookup, so audience members and unknown uids
     * give null.
     */
    public String getNickName(int uid) {
        String encryptId = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
        LiveMember liveMember = inVideoRoom(encryptId);
        String nickName = null;
        if (liveMember != null) {
            nickName = liveMember.nickname;
        }
        return nickName;
    }

    /**
     * Order is host, male guest, female guest, and empty seats are left out, so the list has
     * between 0 and 3 entries.
     */
    public List<String> getStageAllMemberIds() {
        List<String> uids = new ArrayList<>();
        if (member != null) {
            uids.add(member.member_id);
        }
        if (invite_male != null && invite_male.member != null) {
            uids.add(invite_male.member.member_id);
        }
        if (invite_female != null && invite_female.member != null) {
            uids.add(invite_female.member.member_id);
        }
        return uids;
    }

    /**
     * With only the host and the female guest present, the result is [hostUid, femaleUid], and the
     * seat each uid came from is lost.
     */
    public int[] getStageAllUids() {
        List<String> ids = getStageAllMemberIds();
        int[] uids = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            uids[i] = AESUtil.decryptInt(ids.get(i), AESUtil.KeyIv.MEMBER);
        }
        return uids;
    }

    /**
     * Fixed positions: 0 is the host, 1 the male guest and 2 the female guest, with 0 in empty
     * seats; host and female only gives [hostUid, 0, femaleUid].
     */
    public int[] getSortedStageUids() {
        int[] uids = new int[3];
        if (member != null) {
            uids[0] = AESUtil.decryptInt(member.member_id, AESUtil.KeyIv.MEMBER);
        }
        if (invite_male != null && invite_male.member != null) {
            uids[1] = AESUtil.decryptInt(invite_male.member.member_id, AESUtil.KeyIv.MEMBER);
        }
        if (invite_female != null && invite_female.member != null) {
            uids[2] = AESUtil.decryptInt(invite_female.member.member_id, AESUtil.KeyIv.MEMBER);
        }
        return uids;
    }

    /**
     * Any status other than "free", including null, counts as live.
     */
    public boolean beLive() {
        return !"free".equals(status);
    }

    public LiveMember getFemale() {
        return invite_female != null ? invite_female.member : null;
    }

    public LiveMember getMale() {
        return invite_male != null ? invite_male.member : null;
    }

    /**
     * Returns at the first queue pair that holds the current member on their own side (male side
     * when sex is 0, female otherwise) and records the partner's nickname. It returns false
     * without changing that field when there is no context, no member or no queue.
     */
    public boolean isInQueue(Context context) {
        if (context == null) return false;
        boolean ret = false;
        CurrentMember currentMember = CurrentMember.mine(context);
        if (null == currentMember) {
            return ret;
        }
        if (queues == null || queues.size() == 0) {
            return ret;
        }
        for (int i = 0; i < queues.size(); i++) {
            // 男位
            if (currentMember.sex == 0) {
                if (currentMember.id.equals(queues.get(i).male.member_id)) {
                    inQueueOtherName = queues.get(i).female.nickname;
                    ret = true;
                    break;
                }
            } else {
                if (currentMember.id.equals(queues.get(i).female.member_id)) {
                    inQueueOtherName = queues.get(i).male.nickname;
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * True only when exactly one guest seat is filled and the entry's member of that sex is the
     * seated guest; otherwise false.
     */
    public boolean theOtherInStage(VideoRoomQueue entry) {
        boolean ret = false;
        if (getFemale() == null && getMale() != null) {
            if (entry.male.member_id.equals(getMale().member_id)) {
                ret = true;
            }
        }
        if (getFemale() != null && getMale() == null) {
            if (entry.female.member_id.equals(getFemale().member_id)) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return GsonInstrumentation.toJson(new Gson(), this);
    }

    /**
     * Sex 0 looks for a female guest and sex 1 for a male guest; any other value gives false.
     */
    public boolean hasOppositeSexGuest(Context context) {
        int sex = CurrentMember.mine(context).sex;
        return (sex == 0 && invite_female != null)
                || (sex == 1 && invite_male != null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof VideoRoom) {
            return ((VideoRoom) obj).room_id.equals(this.room_id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return room_id != null ? room_id.hashCode() : 0;
    }
}
