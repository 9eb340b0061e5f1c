/*
 * The full member profile from the server, with derived checks for display and gating. Role and
 * badge helpers read room_role, brand and sweetheart_brand. The completeness checks basicFinished,
 * rspProposalFinished and tagsFinished share isFilled and the tag filters over tag_list, and each
 * returns false at the first missing value. Follow state comes from local Follow rows matched on
 * id. Other helpers compare against the signed-in member from CurrentMember, or read the cards map
 * and relation flags.
 */
package com.daltavia.model;

import android.content.Context;

import com.elvavik.model.CurrentMember;
import com.elvavik.model.Detail;
import com.elvavik.model.Photo;
import com.elvavik.model.ReceivedGift;
import com.elvavik.model.RelationshipProposal;
import com.elvavik.model.Tag;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.ExperienceCards;
import com.daltavia.model.live.RoomRole;
import com.daltavia.utils.AESUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2Member extends BaseLiveModel {

	private String TAG = V2Member.class.getSimpleName();

	public String id;
	/** 名称 **/
	public String nickname;
	public int age;
	/** 性别 */
	public int sex;
	public int height;
	public int weight;
	public LinkedHashMap<String, ExperienceCards> cards;

	/** 交友宣言,独白 **/
	public String monologue;
	/** 独白状态 0 未发布 1已发布 2已拒绝 */
	public int monologue_status;
	public Date birthday;

	public boolean is_vip;
	public String wechat;

	public RelationshipStatus member_relation; // 会员关系
	public String channel_name; // 推广渠道的名称
	public RelationshipProposal relationship_proposal; // 择偶标准

	public String grade; // 身高
	public String location; // 所在区域
	public Detail detail; // 后端扩展字段
	public int money; // 玫瑰花币
	public String hometown;
	public List<ReceivedGift> gifts; // 礼物列表
	public int blind_date_count; // 盲约次数
	public List<BlindDateRecord> blind_date_record;
	public List<Photo> photos;
	public Permission permission;
	public int online;
	public boolean is_matchmaker;
	public boolean is_baby_cupid;

	public String token;
	public String avatar_url; // 头像
	public NewMoment moment; // 优化后的动态模型
	public String new_better_female; // 心动女生云相册中最新的一个ID，（可以也可以忽略）
	public String guardian_tag; // 888 是守护天使
	public List<Tag> tag_list;
	public boolean is_video_room_manager;
	public List<RoomRole> room_role;

	public boolean relation;

	public int rose_count; // 送户花的总数量
	public int consume_rose_count; // 消费花的总数量

	public String active_desc; // 恋情阶段 : 寻爱中

	/** 视频相亲时间段信息 */
	public int blind_date_duration; // 盲约时长（分钟）
	public boolean is_live;
	public String first_paid_at; // 第一次付费时间
	public String live_name; // 视频中的名称
	public LiveStatus live_status;
	// 数据库字段 用于注册的登陆
	public String phone;
	public VideoAuth video_auth;
	public boolean video_auth_success; // 是否视频认证
	public boolean vip; // 是否端赏 是否包月
	public boolean phone_validate; // 判断手机是否验证
	public String bucket_action_id; // 动态限制字段
	public String register_at; // 排序使用
	public int check_userinfo; // 判断是否过滤
	public RoomRole video_room_role;
	public String register_api_key;
	public int vip_remain; // 包月剩余天数
	public int avatar_status; // 头像审核状态
	public MemberBrand brand;
	public MemberBrand sweetheart_brand; //女生的心动男生，仅作其他展示项
	public TeamMembers team_member;
	public List<NewTeam> teams;
	public List<MemberGiftList> member_gift_list;

	public boolean is_free_chat; //是否可以免费聊天
	public boolean is_milian_vip; //是否是米恋vip

	public String invited_member_blind_date_duration_reward_desc;

	/**
	 * Only the first room role is consulted; a null or empty list gives null.
	 */
	public RoomRole getManager() {
		return room_role != null && room_role.size() > 0 ? room_role.get(0)
				: null;
	}

	/**
	 * Admin means the first room role exists and its status is NORMAL.
	 */
	public boolean isAdmin() {
		RoomRole roomRole = getManager();
		return roomRole != null && roomRole.status == RoomRole.Status.NORMAL;
	}
	
	/**
	 * isGuardian and isSweetheart read the same single source, so at most one of them is true.
	 */
	public boolean isGuardian() {
		return brand != null && MemberBrand.Source.GUARDIAN == brand.source;
	}

	public boolean isSweetheart() {
		return brand != null && MemberBrand.Source.SWEETHEART == brand.source;
	}

	/**
	 * Reads sweetheart_brand, which is separate from brand, so this can be true while isSweetheart
	 * is false.
	 */
	public boolean hasSweetheart() {
		return sweetheart_brand != null && MemberBrand.Source.SWEETHEART == sweetheart_brand.source;
	}

	/**
	 * Compares month and day only: a birthday of 1990-03-05 matches every March 5.
	 */
	public boolean isTodayBirthday() {
		String memberBirthday = DateUtils.formatDate(birthday, "MM-dd");
		String today = DateUtils.formatDate(new Date(), "MM-dd");
		Logger.i("SingleGroupListAdapter", "isTodayBirthday :: memberBirthday = " + memberBirthday + ", today = " + today);
		return today != null && today.equals(memberBirthday);
	}
	
	public boolean invited = false;
	public CharSequence rightDesc; // 用户右侧标签描述

	/**
	 * Returns id decrypted with the MEMBER key and IV from AESUtil.
	 */
	public String getDaltaviaID() {
		return AESUtil.decrypt(id, AESUtil.KeyIv.MEMBER);
	}

	/**
	 * Matches this object's string id against the MEMBERID column of stored Follow rows.
	 */
	public boolean isFollow() {
		return Follow.find(Follow.class, "MEMBERID = ? ", id).size() > 0;
	}

	public int member_id;

	/**
	 * Rejects null, "", "保密" and the literal text "null".
	 */
	private boolean isFilled(String value) {
		return value != null && !"保密".equals(value) && !"".equals(value) && !"null".equals(value);
	}
	
	/** 基本资料是否完善 **/
	public boolean basicFinished() {
		// Monologue uses TextUtils.isEmpty instead of isFilled.
		if (TextUtils.isEmpty(monologue))
			return false;
		if (!isFilled(nickname)) {
			Logger.w(TAG, "nickName:" + nickname);
			return false;
		}
		// Numeric fields become strings such as "0", which isFilled accepts, so the sex, age and
		// height checks never return false.
		if (!isFilled(sex + "")) {
			Logger.w(TAG, "sex:" + sex);
			return false; 
		}
		if (!isFilled(age + "")) {
			Logger.w(TAG, "getAge:" + age);
			return false;
		}
		if (!isFilled(height + "")) {
			Logger.w(TAG, "getHeight:" + height);
			return false;
		} 
		if (!isFilled(location)) {
			Logger.w(TAG, "getLocation:" + location);
			return false;
		}
		// A null detail fails here, before any detail getter is called.
		if (detail == null) {
			return false;
		}
		if (!isFilled(detail.getEducation())) {
			Logger.w(TAG, "getEducation:" + detail.getEducation());
			return false;
		}
		if (!isFilled(detail.getProfession())) {
			Logger.w(TAG, "getProfession:" + detail.getProfession());
			return false;
		}
		if (!isFilled(detail.getMarriage())) {
			Logger.w(TAG, "getMarriage:" + detail.getMarriage());
			return false;
		}
		if (!isFilled(detail.getSalary())) {
			Logger.w(TAG, "getSalary:" + detail.getSalary());
			return false;
		}
		if (!isFilled(detail.getBloodType())) {
			Logger.w(TAG, "getBloodType:" + detail.getBloodType());
			return false;
		}
		if (!isFilled(detail.getLivingCondition())) {
			Logger.w(TAG, "getLivingCondition:" + detail.getLivingCondition());
			return false;
		}
		// The joined tag values of this type must be non-empty.
		if (getTags("魅力部位", "、").length() == 0) { // 魅力部位
			return false;
		}
		if (!isFilled(detail.getIsLivewithparent())) {
			return false;
		}

		return true;
	}

	/**
	 * Joins the values with split between them and none trailing. Values A and B with "、" give
	 * "A、B"; no tags give "".
	 */
	public String getTags(String type, String split) {
		List<Tag> tagList = getTags(type);
		StringBuffer hunlian = new StringBuffer();
		for (int i = 0; i < tagList.size(); i++) {
			hunlian.append(tagList.get(i).getValue());
			if (i != tagList.size() - 1)
				hunlian.append(split);
		}
		return hunlian.toString();
	}

	/**
	 * Keeps tags whose type equals the given one, in list order. A null tag_list yields an empty
	 * list, never null.
	 */
	public List<Tag> getTags(String type) {
		List<Tag> tagList = new ArrayList<Tag>();
		if (tag_list != null) {
			for (Tag tag : tag_list) {
				if (type.equals(tag.getType())) {
					tagList.add(tag);
				}
			}
		}
		return tagList;
	}

	/** 择偶条件是否完善 **/
	public boolean rspProposalFinished() {
		// A null proposal fails; otherwise education, salary, age, height and location must each
		// pass isFilled.
		if (this.relationship_proposal == null) {
			return false;
		}
		if (!isFilled(relationship_proposal.getEducation())) {
			return false;
		}
		if (!isFilled(relationship_proposal.getSalary())) {
			return false;
		}
		if (!isFilled(relationship_proposal.getAge())) {
			return false;
		}
		if (!isFilled(relationship_proposal.getHeight())) {
			return false;
		}
		if (!isFilled(relationship_proposal.getLocation())) {
			return false;
		}
		return true;
	}

	/** 交友标签是否完善 **/
	public boolean tagsFinished() {
		// Both the "个人爱好" and "性格特点" tag groups need at least one non-empty joined value.
		if (tag_list == null) {
			return false;
		}
		if (getTags("个人爱好", "、").length() == 0) {
			return false;
		}
		if (getTags("性格特点", "、").length() == 0) {
			return false;
		}
		return true;
	}

	public boolean avatarIsPass() {
		// Passes only with a non-empty URL outside the default path and avatar_status 0.
		// Member.avatarStatus, by contrast, reads review state from the URL itself.
		return !TextUtils.isEmpty(avatar_url) && !avatar_url.contains("/default/") && avatar_status == 0;
	}

	/**
	 * True when both are matchmakers, or neither is and both have the same sex. A matchmaker never
	 * pairs with a non-matchmaker.
	 */
	public boolean allIsCupidOrSameSex(Context context) {
		CurrentMember currentMember = CurrentMember.mine(context);
		boolean pair1 = currentMember.isMatchmaker && is_matchmaker;
		boolean pair2 = !currentMember.isMatchmaker && !is_matchmaker && currentMember.sex == sex;
		return pair1 || pair2;
	}

	/**
	 * Scans cards for the "video_blind_date" key; null cards or a missing key give null.
	 */
	public ExperienceCards getVideoCard() {
		if (cards == null) return null;
		for (Map.Entry<String, ExperienceCards> entry : cards.entrySet()) {
			String key = entry.getKey();
			if ("video_blind_date".equals(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Allowed when a relation exists and any of is_friend, is_request or is_requested holds.
	 */
	public boolean canSendMessage() {
		return member_relation != null &&
				(member_relation.is_friend() || member_relation.is_request() || member_relation.is_requested());
	}
}
