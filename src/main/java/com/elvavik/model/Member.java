/*
 * Holds one member's profile as read from a JSON object and answers questions about it. The JSON
 * constructor passes the object to the inherited initWithJson, and the overridden
 * initParamWithJsonAndKey maps each recognised key onto a field. Along the way it builds nested
 * models, appends list entries and uses Gson for a few nested objects. Most other methods are
 * plain accessors. basicFinished, rspProposalFinished and tagsFinished decide whether profile
 * sections count as complete, using isFilled and tag filtering by type, while isAuthMember
 * combines photo auth, video auth and blind-date duration.
 */
package com.elvavik.model;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.common.CommonUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.Follow;
import com.daltavia.model.MemberBrand;
import com.daltavia.model.NewTeam;
import com.daltavia.model.Permission;
import com.daltavia.model.VideoAuth;
import com.daltavia.model.live.ExperienceCards;
import com.daltavia.utils.AESUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class Member extends BaseObject {
    private static final long serialVersionUID = 1L;
    private String id;
    private String userAvatar;
    private String token;
    private String nickname;
    private String height;
    private String age;
    private String distance;
    private String location;
    private String phone;
    private String registerAt;
    private String firstPaidAt;
    private String wechat;
    private String qqNum;
    private String grade;
    /**
     * money, rose_count and consume_rose_count come from JSON ints through optInt, so a missing or
     * non-numeric value becomes 0; only money and rose_count have setters.
     */
    private int money;
    private int rose_count;
    private int check_userinfo;
    private int consume_rose_count;
    /**
     * Written only by the sex key during parsing and by setSex; getSex does not read this field
     * but takes its value from infos instead.
     */
    private int sex;

    /**
     * These durations are filled from JSON ints and default to 0; blind_date_duration also feeds
     * the threshold test in isAuthMember.
     */
    private int blind_date_duration;
    private int female_connected_duration;
    private int audio_live_duration;
    private int video_live_duration;

    private Avatar avatar;
    private Infos infos;
    private Monologue monologue;

    /**
     * The lists start empty and parsing appends to them, so a key seen twice, or parsing into a
     * reused instance, adds entries rather than replacing them; setTags and setPhotos replace the
     * list outright.
     */
    private List<Tag> tags = new ArrayList<>();
    private List<Photo> photos = new ArrayList<>();
    private List<NewTeam> teams = new ArrayList<>();
    private List<ReceivedGift> gifts = new ArrayList<>();
    private Detail detail;
    private RelationshipProposal relationshipProposal;
    /**
     * isVip and vip are separate flags filled from the keys is_vip and vip; isVip() returns the
     * first and getVip() the second.
     */
    private boolean isVip = false;
    private boolean vip;
    private boolean is_milian_vip = false;
    private Privilige privilige;
    private boolean msgPrivilege = false;
    private boolean isWechatUser;
    private boolean isOnline;
    private boolean relation;
    private PhotoAuth photoAuth;
    private VideoAuth videoAuth;
    private boolean isSayHi;
    private boolean is_baby_cupid;
    private boolean is_free_chat = false;
    private boolean is_matchmaker;
    private boolean phoneValidate = false;
    private String bucketActionId;
    private boolean invited = false;
    /**
     * Keyed by card type and never filled by parsing, only by setCards; getVideoCard reads the
     * entry under video_blind_date.
     */
    private LinkedHashMap<String, ExperienceCards> cards;
    /**
     * Log tag for the warning and info lines written by parsing and by basicFinished.
     */
    private String TAG = Member.class.getSimpleName();
    private String invited_member_blind_date_duration_reward_desc;
    private Permission permission;
    private MemberBrand sweetheart_brand;

    /**
     * Field initialisers such as the empty lists run before this body, so the parsing started by
     * initWithJson can append to them.
     */
    public Member(JSONObject jsonData) {
        initWithJson(jsonData);
    }

    public Member() {
    }


    /**
     * True only when a brand was parsed from sweetheart_brand and its source is SWEETHEART; a
     * missing brand gives false rather than an exception.
     */
    public boolean hasSweetheart() {
        MemberBrand memberBrand = getSweetheartBrand();
        return memberBrand != null && MemberBrand.Source.SWEETHEART == memberBrand.source;
    }

    public Permission getPermission() {
        return permission;
    }

    public MemberBrand getSweetheartBrand() {
        return sweetheart_brand;
    }

    /**
     * Returns the AESUtil decryption of id using the MEMBER key and IV pair; getId itself returns
     * id unchanged.
     */
    public String getDaltaviaID() {
        return AESUtil.decrypt(getId(), AESUtil.KeyIv.MEMBER);
    }

    public int getBlindDateDuration() {
        return blind_date_duration;
    }

    public String getShareInviteReward() {
        return invited_member_blind_date_duration_reward_desc;
    }

    public int getVideoLiveDuration() {
        return video_live_duration;
    }

    public int getFemaleConnectedDuration() {
        return female_connected_duration;
    }

    public int getAudioLiveDuration() {
        return audio_live_duration;
    }

    public LinkedHashMap<String, ExperienceCards> getCards() {
        return cards;
    }

    public void setCards(LinkedHashMap<String, ExperienceCards> cards) {
        this.cards = cards;
    }

    public boolean isInvited() {
        return invited;
    }

    public int getMoney() {
        return money;
    }

    public List<NewTeam> getTeams() {
        return teams;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public void setRegisterAt(String registerAt) {
        this.registerAt = registerAt;
    }

    public String getFirstPaidAt() {
        return firstPaidAt;
    }

    public void setFirstPaidAt(String firstPaidAt) {
        this.firstPaidAt = firstPaidAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSayHi() {
        return isSayHi;
    }

    public void setSayHi(boolean sayHi) {
        this.isSayHi = sayHi;
    }

    public boolean getRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * Passes the stored avatar string to CommonUtils.resizeUrl with the requested size; userAvatar
     * is set from the avatar key's string form during parsing.
     */
    public String getUserAvatar(int width, int height) {
        String userImage = userAvatar;
        return CommonUtils.resizeUrl(userImage, width, height);
    }

    public int getRoseCount() {
        return rose_count;
    }

    public void setRoseCount(int rose_count) {
        this.rose_count = rose_count;
    }

    public PhotoAuth getPhotoAuth() {
        // Never returns null: when no photo_auth object was parsed, each call builds a fresh
        // default PhotoAuth that is not stored back, so changes made to it do not persist.
        return photoAuth != null ? photoAuth : new PhotoAuth();
    }

    public void setPhotoAuth(PhotoAuth photoAuth) {
        this.photoAuth = photoAuth;
    }

    public VideoAuth getVideoAuth() {
        return videoAuth;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getSex() {
        // Parses the sex string held by infos and falls back to 1 when infos is absent;
        // Integer.parseInt throws NumberFormatException if that string is not a number.
        return infos != null ? Integer.parseInt(infos.getSex()) : 1;
    }

    public int getCheck_userinfo() {
        return check_userinfo;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isWechatUser() {
        return isWechatUser;
    }

    public void setWechatUser(boolean isWechatUser) {
        this.isWechatUser = isWechatUser;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isPhoneValidate() {
        return phoneValidate;
    }

    public void setPhoneValidate(boolean phoneValidate) {
        this.phoneValidate = phoneValidate;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isMsgPrivilege() {
        return msgPrivilege;
    }

    public void setMsgPrivilege(boolean msgPrivilege) {
        this.msgPrivilege = msgPrivilege;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Infos getInfos() {
        return infos;
    }

    public void setInfos(Infos infos) {
        this.infos = infos;
    }

    public Monologue getMonologue() {
        return monologue;
    }

    public void setMonologue(Monologue monologue) {
        this.monologue = monologue;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * Builds a new list of the tags whose type equals the argument, keeping their order; a null
     * tags list gives an empty result, and type is the receiver of equals, so it must not be null.
     */
    public List<Tag> getTags(String type) {
        List<Tag> result = new ArrayList<Tag>();
        if (tags != null) {
            for (Tag item : tags) {
                if (type.equals(item.getType())) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Joins the values of the matching tags with separator between them; e.g. values A, B and C
     * with separator / give A/B/C, and no match gives an empty string, which the completeness
     * checks use as their test.
     */
    public String getTags(String type, String separator) {
        List<Tag> tags = getTags(type);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tags.size(); i++) {
            sb.append(tags.get(i)
                          .getValue());
            // Skips the separator after the last element, so n values get n-1 separators.
            if (i != tags.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public RelationshipProposal getRelationshipProposal() {
        return relationshipProposal;
    }

    public void setRelationshipProposal(
            RelationshipProposal relationshipProposal) {
        this.relationshipProposal = relationshipProposal;
    }

    /**
     * Asks Follow.find for records matching this member's id through the clause MEMBERID = ? and
     * returns true when at least one comes back; the answer is recomputed on every call rather
     * than kept in a field.
     */
    public boolean isFollow() {
        List<Follow> follows = Follow.find(Follow.class, "MEMBERID = ? ", id);
        return follows.size() > 0 ? true : false;
    }

    public Privilige getPrivilige() {
        return privilige;
    }

    public void setPrivilige(Privilige privilige) {
        this.privilige = privilige;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getBucketActionId() {
        return bucketActionId;
    }

    public void setBucketActionId(String bucketActionId) {
        this.bucketActionId = bucketActionId;
    }

    public int getConsumeRoseCount() {
        return consume_rose_count;
    }

    public boolean isFreeChat() {
        return is_free_chat;
    }

    public List<ReceivedGift> getGifts() {
        return gifts;
    }

    public boolean isMatchmaker() {
        return is_matchmaker;
    }

    public boolean isBabyCupid() {
        return is_baby_cupid;
    }

    @Override
    public String toString() {
        // Omits token, phone, money, rose_count, cards and most duration fields.
        return "Member [id=" + id + ", userAvatar=" + userAvatar + ", nickname=" + nickname + ", height=" + height
                + ", age=" + age + ", sex=" + sex + ", location=" + location + ", distance=" + distance
                + ", phoneValidate=" + phoneValidate + ", isVip=" + isVip + ", vip=" + vip + ", msgPrivilege="
                + msgPrivilege + ", avatar=" + avatar + ", infos=" + infos + ", monologue=" + monologue + ", tags="
                + tags + ", detail=" + detail + ", photos=" + photos + ", relationshipProposal=" + relationshipProposal
                + ", privilige=" + privilige + ", wechat=" + wechat + ", qqNum=" + qqNum + ", bucketActionId="
                + bucketActionId + ", isWechatUser=" + isWechatUser + ", isSayHi=" + isSayHi + ", isOnline=" + isOnline
                + ", relation=" + relation + ", photoAuth=" + photoAuth + ", check_userinfo=" + check_userinfo
                + ", consume_rose_count=" + consume_rose_count + ", is_free_chat=" + is_free_chat + ", is_matchmaker="
                + is_matchmaker + ", is_baby_cupid=" + is_baby_cupid + ", grade=" + grade + ", blind_date_duration="
                + blind_date_duration + ", video_auth=" + videoAuth + ",teams=" + teams.toString() + "]";
    }

    /**
     * Reads the key's value in four forms up front through the opt accessors, which return
     * defaults instead of throwing when the value is missing or of another type, then stores
     * whichever form the matching branch needs. Keys that match no branch are ignored, and
     * object-valued keys such as avatar, infos and detail are read again with optJSONObject.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject jsonData, String key)
            throws JSONException {
        // e.g. for key sex with value 2, num is 2 and value is the text 2, but only num is stored.
        String value = jsonData.optString(key);
        boolean val = jsonData.optBoolean(key);
        JSONArray array = jsonData.optJSONArray(key);
        int num = jsonData.optInt(key);
        if ("id".equals(key)) {
            this.id = value;
        } else if ("nickname".equals(key)) {
            this.nickname = value;
        } else if ("height".equals(key)) {
            this.height = value;
        } else if ("age".equals(key)) {
            this.age = value;
        } else if ("sex".equals(key)) {
            this.sex = num;
        } else if ("distance".equals(key)) {
            this.distance = value;
        } else if ("location".equals(key)) {
            this.location = value;
        } else if ("phone_validate".equals(key)) {
            this.phoneValidate = val;
        } else if ("is_vip".equals(key)) {
            this.isVip = val;
        } else if ("vip".equals(key)) {
            this.vip = val;
        } else if ("msg_privilege".equals(key)) {
            this.msgPrivilege = val;
        } else if ("avatar".equals(key)) {
            // The avatar key fills two fields: userAvatar gets the value as a string, and avatar
            // is built from the same value read as an object, which optJSONObject gives as null
            // when the value is a plain string.
            this.userAvatar = value;
            this.avatar = new Avatar(jsonData.optJSONObject("avatar"));
        } else if ("photo_auth".equals(key)) {
            JSONObject photoAuthObject = jsonData.optJSONObject("photo_auth");
            // The field is replaced only when the value is an object, so any other value leaves
            // the earlier photoAuth in place, and getPhotoAuth's default applies when none was
            // ever set.
            if (photoAuthObject != null) {
                this.photoAuth = new PhotoAuth(photoAuthObject);
            }
        } else if ("video_auth".equals(key)) {
            JSONObject authObject = jsonData.optJSONObject("video_auth");
            if (authObject != null) {
                this.videoAuth = new VideoAuth(authObject);
            }
        } else if ("infos".equals(key)) {
            this.infos = new Infos(jsonData.optJSONObject("infos"));
        } else if ("monologue".equals(key)) {
            this.monologue = new Monologue(jsonData.optJSONObject("monologue"));
        } else if ("tags".equals(key)) {
            // Appends each array element as a Tag; getJSONObject throws JSONException for a
            // non-object element, and this method lets that exception out as declared.
            for (int i = 0; i < array.length(); i++) {
                Tag item = new Tag(array.getJSONObject(i));
                tags.add(item);
            }
        } else if ("detail".equals(key)) {
            this.detail = new Detail(jsonData.optJSONObject("detail"));
        } else if ("photos".equals(key)) {
            for (int i = 0; i < array.length(); i++) {
                Photo item = new Photo(array.getJSONObject(i));
                photos.add(item);
            }
        } else if ("relationship_proposal".equals(key)) {
            this.relationshipProposal = new RelationshipProposal(
                    jsonData.optJSONObject("relationship_proposal"));
        } else if ("privilige".equals(key)) {
            this.privilige = new Privilige(jsonData.optJSONObject("privilige"));
        } else if ("wechat".equals(key)) {
            this.wechat = value;
        } else if ("qq_num".equals(key)) {
            this.qqNum = value;
        } else if ("bucket_action_id".equals(key)) {
            this.bucketActionId = value;
        } else if ("is_wechat_user".equals(key)) {
            this.isWechatUser = val;
        } else if ("is_online".equals(key)) {
            this.isOnline = val;
        } else if ("first_paid_at".equals(key)) {
            this.firstPaidAt = value;
        } else if ("register_at".equals(key)) {
            this.registerAt = value;
        } else if ("rose_count".equals(key)) {
            this.rose_count = num;
        } else if ("token".equals(key)) {
            this.token = value;
        } else if ("phone".equals(key)) {
            this.phone = value;
        } else if ("relation".equals(key)) {
            this.relation = val;
        } else if ("check_userinfo".equals(key)) {
            this.check_userinfo = num;
        } else if ("consume_rose_count".equals(key)) {
            consume_rose_count = num;
        } else if ("money".equals(key)) {
            money = num;
        } else if ("is_free_chat".equals(key)) {
            is_free_chat = val;
        } else if ("teams".equals(key)) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is read back as its JSON text with getString and then deserialised
                // by a new Gson instance into NewTeam.
                teams.add(new Gson().fromJson(array.getString(i), NewTeam.class));
            }
        } else if ("gifts".equals(key)) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for a non-object element, and that null is still passed
                // to ReceivedGift.
                gifts.add(new ReceivedGift(array.optJSONObject(i)));
            }
        } else if ("is_matchmaker".equals(key)) {
            is_matchmaker = val;
        } else if ("is_baby_cupid".equals(key)) {
            is_baby_cupid = val;
        } else if ("is_milian_vip".equals(key)) {
            is_milian_vip = val;
        } else if ("grade".equals(key)) {
            grade = value;
        } else if ("invited".equals(key)) {
            invited = val;
        } else if ("video_live_duration".equals(key)) {
            video_live_duration = num;
        } else if ("audio_live_duration".equals(key)) {
            audio_live_duration = num;
        } else if ("invited_member_blind_date_duration_reward_desc".equals(key)) {
            invited_member_blind_date_duration_reward_desc = value;
        } else if ("female_connected_duration".equals(key)) {
            female_connected_duration = num;
        } else if ("blind_date_duration".equals(key)) {
            blind_date_duration = num;
        } else if ("sweetheart_brand".equals(key)) {
            // The raw string is logged at info level before Gson parses it into a MemberBrand,
            // which hasSweetheart then inspects.
            Logger.i(TAG, "initParamWithJsonAndKey :: sweetheart_brand string = " + value);
            Gson gson = new Gson();
            sweetheart_brand = gson.fromJson(value, MemberBrand.class);
        } else if ("permission".equals(key)) {
            Gson gson = new Gson();
            // Parsed by Gson from the string form of the value; getPermission returns null until
            // this key has been seen.
            permission = gson.fromJson(value, Permission.class);
        }
    }

    /**
     * Treats null, the empty string, the literal text null and one fixed marker string as not
     * filled; any other text counts, including whitespace.
     */
    private boolean isFilled(String item) {
        if (item != null && !"保密".equals(item)
                && !"".equals(item)
                && !"null".equals(item)) {
            return true;
        }
        return false;
    }

    /**
     * Requires, in order, a filled monologue declaration; infos with nickname, sex, age, height
     * and location filled; and a detail with education, profession, marriage, salary, blood type
     * and living condition filled. It also needs at least one tag of the type string checked below
     * and a filled live-with-parents value. The first failing check returns false, most after
     * logging the offending value, while a missing monologue or declaration returns false
     * silently.
     */
    public boolean basicFinished() {
        if (monologue != null && isFilled(monologue.getDeclaration())) {
            if (getInfos() == null) {
                Logger.w(TAG, "info is null");
                return false;
            } else if (!isFilled(getInfos().getNickname())) {
                Logger.w(TAG, "nickName:" + getInfos().getNickname());
                return false;
            } else if (!isFilled(getInfos().getSex())) {
                Logger.w(TAG, "sex:" + getInfos().getSex());
                return false;
            } else if (!isFilled(getInfos().getAge())) {
                Logger.w(TAG, "getAge:" + getInfos().getAge());
                return false;
            } else if (!isFilled(getInfos().getHeight())) {
                Logger.w(TAG, "getHeight:" + getInfos().getHeight());
                return false;
            } else if (!isFilled(getInfos().getLocation())) {
                Logger.w(TAG, "getLocation:" + getInfos().getLocation());
                return false;
            }

            // A missing detail returns false without a log line, unlike the infos checks above.
            if (getDetail() == null) {
                return false;
            } else if (!isFilled(getDetail().getEducation())) {
                Logger.w(TAG, "getEducation:" + getDetail().getEducation());
                return false;
            } else if (!isFilled(getDetail().getProfession())) {
                Logger.w(TAG, "getProfession:" + getDetail().getProfession());
                return false;
            } else if (!isFilled(getDetail().getMarriage())) {
                Logger.w(TAG, "getMarriage:" + getDetail().getMarriage());
                return false;
            } else if (!isFilled(getDetail().getSalary())) {
                Logger.w(TAG, "getSalary:" + getDetail().getSalary());
                return false;
            } else if (!isFilled(getDetail().getBloodType())) {
                Logger.w(TAG, "getBloodType:" + getDetail().getBloodType());
                return false;
            } else if (!isFilled(getDetail().getLivingCondition())) {
                Logger.w(TAG, "getLivingCondition:" + getDetail().getLivingCondition());
                return false;
            } else {
                // An empty joined string means no tag of this type exists; the separator only
                // matters for joining and does not affect the test.
                if (getTags("魅力部位", "、").length() == 0) {
                    return false;
                }
                if (!isFilled(getDetail().getIsLivewithparent())) {
                    return false;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * True only when a relationship proposal exists and its education, salary, age, height and
     * location all pass isFilled; it logs nothing.
     */
    public boolean rspProposalFinished() {
        if (getRelationshipProposal() == null) {
            return false;
        } else if (!isFilled(getRelationshipProposal().getEducation())) {
            return false;
        } else if (!isFilled(getRelationshipProposal().getSalary())) {
            return false;
        } else if (!isFilled(getRelationshipProposal().getAge())) {
            return false;
        } else if (!isFilled(getRelationshipProposal().getHeight())) {
            return false;
        } else if (!isFilled(getRelationshipProposal().getLocation())) {
            return false;
        }
        return true;
    }

    /**
     * Needs a non-null tag list holding at least one tag of each of the two type strings checked;
     * e.g. tags of only the first type return false at the second check.
     */
    public boolean tagsFinished() {
        if (getTags() == null) {
            return false;
        } else if (getTags("个人爱好", "、").length() == 0) {
            return false;
        } else if (getTags("性格特点", "、").length() == 0) {
            return false;
        }
        return true;
    }

    public boolean isMilianVip() {
        return is_milian_vip;
    }

    /**
     * Walks the entries looking for the key video_blind_date and returns its value; null when
     * cards was never set or has no such entry.
     */
    public ExperienceCards getVideoCard() {
        if (cards == null)
            return null;
        for (Map.Entry<String, ExperienceCards> entry : cards.entrySet()) {
            if ("video_blind_date".equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Counts a member as authenticated when photo auth status is 1 or 2, when video auth status is
     * one of the two strings checked, or when blind_date_duration is at least 300. With no auth
     * data, a duration of 300 gives true and 299 gives false; since getPhotoAuth never returns
     * null, the first test reads a default PhotoAuth's status.
     */
    public boolean isAuthMember() {
        if (getPhotoAuth() != null && (getPhotoAuth().status == 1 || getPhotoAuth().status == 2)) {
            return true;
        }
        if (getVideoAuth() != null && getVideoAuth().status != null && ("checking".equals(getVideoAuth().status)
                || "avaliable".equals(getVideoAuth().status))) {
            return true;
        }
        return 300 <= blind_date_duration;
    }
}
