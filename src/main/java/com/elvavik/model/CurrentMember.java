/*
 * Keeps the signed-in member as one Gson JSON string in preferences under current_member. mine
 * reads and parses that string on each call. Each save overload loads the member through mine,
 * copies fields from a server response and writes it back through saveMemberToPref, so fields the
 * response does not touch survive. Reading a stored member and writing one both tag ACRA crash
 * reports with the member id, and mine also sets MiApi.memberid. Nothing is cached in memory.
 */
package com.elvavik.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;
import com.daltavia.model.Permission;
import com.daltavia.model.Register;
import com.daltavia.model.V2Member;
import com.daltavia.utils.AESUtil;

import org.acra.ACRA;

@Instrumented
public class CurrentMember extends BaseModel {

    private static final String TAG = "CurrentMember";
    public boolean is_vip = false;
    public boolean vip = false;
    public boolean phoneValidate = false;
    public boolean msgPrivilege = false;
    /**
     * Starts at 1 for a member never saved; the V2Member and Register save overloads overwrite it,
     * and the Login overload does not.
     */
    public int consume_rose_count = 1;
    public boolean isMatchmaker = false;
    /**
     * Encrypted member id as received from the server; getUid decrypts it into the numeric uid.
     */
    public String id;
    public String nickname;
    public String auth_id;
    public String location;
    public String grade;
    public String token;
    public String action;
    public String bucket_action_id;
    public String first_paid_at;
    public String register_at;
    public Permission permission;
    public String avatar_url;
    public int avatar_status;
    /**
     * 1 means female, per isFemale.
     */
    public int sex;
    public int age;
    public int location_id;
    public int rose_count;
    public int check_userinfo;
    public boolean is_room_admin; // 是否是房间管理员
    public Detail detail;
    public Infos infos;
    public int money;
    public int member_id;
    public int blind_date_duration;
    public Avatar avatar;
    public boolean registed;
    public boolean is_baby_cupid;
    public boolean is_milian_vip = false;
    public RelationshipProposal relationshipProposal;

    /**
     * Decrypts id with AESUtil using the MEMBER key and IV set and returns the resulting int.
     */
    public int getUid() {
        return AESUtil.decryptInt(id, AESUtil.KeyIv.MEMBER);
    }

    /**
     * Parses the stored JSON into a new object on every call, so edits to the result persist only
     * after saveMemberToPref. An empty value or the literal text null yields a blank member, and
     * that path leaves the crash-report data and MiApi.memberid unchanged.
     */
    public static CurrentMember mine(Context con) {
        CurrentMember currentMember;
        String currentMemberJson = PrefUtils.getString(con, "current_member");
        if (!TextUtils.isEmpty(currentMemberJson) && !"null".equals(currentMemberJson)) {
            Gson gson = new Gson();
            currentMember = (CurrentMember) (gson instanceof Gson ? GsonInstrumentation.fromJson(gson, currentMemberJson, CurrentMember.class) : gson.fromJson(currentMemberJson, CurrentMember.class));
            // Tags crash reports with this member id and copies the id into the static
            // MiApi.memberid.
            ACRA.getErrorReporter().putCustomData("member_id", currentMember.id);
            ACRA.getErrorReporter().putCustomData("commit_id", "daltavia-6.5.8.3");
            MiApi.memberid = currentMember.id;
            return currentMember;
        } else {
            currentMember = new CurrentMember();
            return currentMember;
        }
    }

    public boolean isFemale() {
        return sex == 1;
    }


    /**
     * Merges a server profile into the stored member. id, token and avatar_url change only when
     * the new value is non-empty, detail and the relationship proposal only when non-null, and
     * member_id only when non-zero. Every other copied field is overwritten even with empty or
     * zero values. Fields it does not copy, such as location_id, auth_id and avatar, keep their
     * stored values.
     */
    public static void save(Context con, V2Member v2Member) {
        String currentMemberJson;
        CurrentMember currentMember = CurrentMember.mine(con);
        if (!TextUtils.isEmpty(v2Member.id)) {
            currentMember.id = v2Member.id;
        }
        currentMember.bucket_action_id = v2Member.bucket_action_id;
        currentMember.first_paid_at = v2Member.first_paid_at;
        currentMember.register_at = v2Member.register_at;
        currentMember.check_userinfo = v2Member.check_userinfo;
        if (!TextUtils.isEmpty(v2Member.token)) {
            currentMember.token = v2Member.token;
        }
        currentMember.is_vip = v2Member.is_vip;
        if (!TextUtils.isEmpty(v2Member.avatar_url)) {
            currentMember.avatar_url = v2Member.avatar_url;
        }
        currentMember.avatar_status = v2Member.avatar_status;
        currentMember.phoneValidate = v2Member.phone_validate;
        currentMember.age = v2Member.age;
        currentMember.sex = v2Member.sex;
        currentMember.nickname = v2Member.nickname;
        currentMember.location = v2Member.location;
        if (v2Member.detail != null) {
            currentMember.detail = v2Member.detail;
        }
        if (v2Member.relationship_proposal != null) {
            currentMember.relationshipProposal = v2Member.relationship_proposal;
        }
        currentMember.consume_rose_count = v2Member.consume_rose_count;

        currentMember.vip = v2Member.vip;
        currentMember.isMatchmaker = v2Member.is_matchmaker;
        currentMember.rose_count = v2Member.rose_count;
        currentMember.is_baby_cupid = v2Member.is_baby_cupid;
        currentMember.grade = v2Member.grade;
        currentMember.money = v2Member.money;
        currentMember.blind_date_duration = v2Member.blind_date_duration;
        currentMember.permission = v2Member.permission;
        if (v2Member.member_id != 0) {
            currentMember.member_id = v2Member.member_id;
        }

        currentMemberJson = saveMemberToPref(con, currentMember);

        Log.i(TAG, "save Member");
    }

    /**
     * Overwrites the login fields unconditionally, including id and token, and then persists the
     * member. Other stored fields, such as detail and avatar, carry over from the previous member.
     */
    public static void save(Context con, Login login) {
        CurrentMember currentMember = CurrentMember.mine(con);
        currentMember.id = login.id;
        currentMember.token = login.token;
        currentMember.location_id = login.location_id;
        currentMember.nickname = login.nickname;
        currentMember.bucket_action_id = login.bucket_action_id;
        currentMember.first_paid_at = login.first_paid_at;
        currentMember.register_at = login.register_at;
        currentMember.sex = login.sex;
        currentMember.age = login.age;
        currentMember.is_vip = login.is_vip;
        currentMember.is_milian_vip = login.is_milian_vip;
        currentMember.location = login.location;
        String currentMemberJson = CurrentMember.saveMemberToPref(con, currentMember);
        Log.i(TAG, "save Login");
    }

    /**
     * Copies the registration result. auth_id replaces the stored value only when non-empty, and a
     * non-null avatar also refreshes avatar_url and avatar_status from its url and status.
     */
    public static void save(Context con, Register register) {
        CurrentMember currentMember = CurrentMember.mine(con);
        currentMember.id = register.user_id;
        currentMember.token = register.token;
        currentMember.location_id = register.location_id;
        currentMember.rose_count = register.rose_count;
        currentMember.bucket_action_id = register.bucket_action_id;
        currentMember.first_paid_at = register.first_paid_at;
        currentMember.register_at = register.register_at;
        currentMember.sex = register.sex;
        currentMember.age = register.age;
        currentMember.nickname = register.nickname;
        currentMember.registed = register.registed;
        currentMember.action = register.action;
        currentMember.location = register.location;
        if (!TextUtils.isEmpty(register.auth_id)) {
            currentMember.auth_id = register.auth_id;
        }
        if (register.avatar != null) {
            currentMember.avatar = register.avatar;
            currentMember.avatar_url = currentMember.avatar.url;
            currentMember.avatar_status = currentMember.avatar.status;
        }
        currentMember.consume_rose_count = register.consume_rose_count;
        currentMember.is_vip = register.is_vip;
        currentMember.isMatchmaker = register.is_matchmaker;
        currentMember.is_milian_vip = register.is_milian_vip;
        String currentMemberJson = CurrentMember.saveMemberToPref(con, currentMember);
        Log.i(TAG, "save Register");
    }

    /**
     * Serializes the whole member with a fresh Gson and overwrites the current_member preference
     * that mine reads. It then tags crash reports with the member id and returns the JSON it
     * wrote.
     */
    public static String saveMemberToPref(Context con, CurrentMember currentMember) {
        Gson gson = new Gson();
        String currentMemberJson = gson instanceof Gson ? GsonInstrumentation.toJson(gson, currentMember) : gson.toJson(currentMember);
        PrefUtils.putString(con, "current_member", currentMemberJson);
        ACRA.getErrorReporter().putCustomData("member_id", currentMember.id);
        ACRA.getErrorReporter().putCustomData("commit_id", "daltavia-6.5.8.3");

        return currentMemberJson;
    }
}
