/*
 * Models a one-to-one video call between caller and receiver, its status and who pays.
 * Participants are found by member id or by int uid: uids come from decrypting member ids, and
 * getNickName encrypts a uid back to look one up. Camera rights follow from the free flag, the
 * payer and the matchmaker flag, and getTargetCupid and cameraIsOff both build on
 * isCameraOperator.
 */
package com.daltavia.model.live;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.Logger;
import com.daltavia.model.Incomes;
import com.daltavia.utils.AESUtil;

public class VideoCall extends BaseLiveModel {

    public enum Status {
        @SerializedName("waiting")
        WAITING,
        @SerializedName("accept")
        ACCEPT,
        @SerializedName("refuse")
        REFUSE,
        @SerializedName("busy")
        BUSY,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("hung_up")
        HANG_UP
    }

    @SerializedName(value = "id")
    public String call_id;
    public String access_token;

    public LiveMember caller;
    public LiveMember receiver;
    public String channel_id;
    public Status status;
    public boolean free;
    public String payer_id;
    public long timestamp;
    public String push_url;
    public int duration;
    public int reduce_rose;
    public String relation = "你们同城";
    public Incomes income;
    public boolean camera;

    /**
     * Returns [caller uid, receiver uid] only when both are present; otherwise an empty array, so
     * isInVideoCall is then false for any uid.
     */
    public int[] getAllUids() {
        if (caller != null && receiver != null) {
            return new int[]{AESUtil.decryptInt(caller.member_id, AESUtil.KeyIv.MEMBER), AESUtil.decryptInt(receiver.member_id, AESUtil.KeyIv.MEMBER)};
        }
        return new int[]{};
    }

    public LiveMember inVideoCall(String member_id) {
        if (caller != null && caller.member_id.equals(member_id)) {
            return caller;
        }
        if (receiver != null && receiver.member_id.equals(member_id)) {
            return receiver;
        }
        return null;
    }

    public boolean isInVideoCall(int uid) {
        int[] uids = getAllUids();
        for (int item : uids) {
            if (item == uid) {
                return true;
            }
        }
        return false;
    }

    public String getNickName(int uid) {
        // The lookup matches only if the encrypted string equals the stored member_id exactly;
        // returns null when the uid is neither party.
        String member_id = AESUtil.encrypt(uid, AESUtil.KeyIv.MEMBER);
        LiveMember liveMember = inVideoCall(member_id);
        if (liveMember != null) {
            return liveMember.nickname;
        }
        return null;
    }

    /**
     * Returns the other party only when the given member holds the camera. In a paid call where
     * the receiver pays, the receiver's id returns the caller, and the caller's id returns null.
     */
    public LiveMember getTargetCupid(String member_id) {
        if (caller == null || receiver == null) {
            return null;
        }
        if (member_id.equals(caller.member_id) && isCameraOperator(member_id)) {
            return receiver;
        } else if (member_id.equals(receiver.member_id) && isCameraOperator(member_id)) {
            return caller;
        } else {
            return null;
        }
    }

    public LiveMember getOthers(Context context) {
        CurrentMember currentMember = CurrentMember.mine(context);
        if (caller != null && caller.member_id.equals(currentMember.id)) {
            return receiver;
        } else if (receiver != null && receiver.member_id.equals(currentMember.id)) {
            return caller;
        } else {
            return null;
        }
    }

    public boolean cameraIsOff(String member_id) {
        return isCameraOperator(member_id) && !camera;
    }

    /**
     * The member must be a participant. In a free call any non-matchmaker holds the camera, and in
     * a paid call only the payer does, so a matchmaker in a free call never does.
     */
    public boolean isCameraOperator(String member_id) {
        LiveMember liveMember = inVideoCall(member_id);
        if (liveMember != null) {
            // 用户
            if (free) {
                // 始终拥有摄像头
                if (!liveMember.is_matchmaker) {
                    return true;
                }
            }
            if (isPayer(member_id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPayer(String uid) {
        Logger.i("VideoRingActivity", "isPayer :: free = " + free + ", payer_id = " + payer_id);
        return !free && uid != null && uid.equals(payer_id);
    }

    public boolean isCollectFees(String uid) {
        Logger.i("VideoRingActivity", "isCollectFees :: free = " + free + ", payer_id = " + payer_id);
        // Any non-null id other than payer_id counts, including one outside the call; a free call
        // always gives false.
        return !free && uid != null && !uid.equals(payer_id);
    }

    public enum ScoreEnum {
        @SerializedName("non")
        NON,
        @SerializedName("criticize")
        CRITICIZE,
        @SerializedName("praise")
        PRAISE;

        /**
         * Lowercases the constant name, so PRAISE prints as "praise", matching its JSON value.
         */
        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }
}
