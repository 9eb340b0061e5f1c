/*
 * A member profile read from JSON, where Gson maps the JSON key "id" onto member_id. Its helpers
 * query locally stored Follow rows keyed on member_id and sort the avatar URL into a review state.
 * deleteFromDb matches the FOLLOWERID column, while isFollow matches MEMBERID, so the two look at
 * different sides of a follow.
 */
package com.daltavia.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Member extends BaseModel {
	@SerializedName("id")
	public String member_id;

	public String nickname;
	public boolean auth_success;
	public String avatar_url;
	public boolean male_like;
	public boolean female_like;
	public boolean photo_auth;
	public boolean is_free_chat;
	public boolean match;
	public String status;
	public String content;
	public int conversation_id;

	/** 是否修过交友舱 */
	public boolean has_purchase;
	public boolean has_card;
	public boolean is_matchmaker;
	public int invite_count;

	/** 关注好友 */
	public boolean is_follow;
	/** 新用户 */
	public boolean new_member;

	public boolean relation;

	public boolean is_vip;

	/**
	 * 用户是否包月，提供给 android 显示地方，面向用户是不区分月光会员和红粉佳人的。 存在数据库，不需要 @Transient
	 */
	public boolean vip;

	/** true 表示保密，false 表示自愿展示 */
	@SerializedName("request")
	public boolean requests;

	public int age;
	public String location;
	public String profession;

	/** 婚姻，未婚，离婚，*丧偶 */
	public String marriage;

	/** 身高，140-150及以下 */
	public String grade;

	public String salary;

	public int sex;

	/** 是否付款 */
	public boolean pay_fee;

	/** 认证视频地址 */
	public String video_url;

	public boolean is_baby_cupid;

	/** 盲约时长(分钟) **/
	public int blind_date_duration;
	
	public int online;

	/** 是否送过玫瑰 **/
	public boolean has_rose;

	public String[] tags;

	public int height;

	/*
	 * 删除
	 */
	public int deleteFromDb() {
		// Returns whatever count the delete helper reports for the removed rows.
		return Follow.deleteAll(Follow.class, "FOLLOWERID = ? ", member_id);
	}

	/** 是否已经关注（本地） **/
	public boolean isFollow() {
		// True when at least one stored Follow row has this member's id as MEMBERID.
		return Follow.find(Follow.class, "MEMBERID = ? ", member_id).size() > 0;
	}

	/**
	 * 头像审核状态
	 */
	public int avatarStatus() {
		// The checks run in order, so a URL containing both "/default/" and "@!checking" yields 2.
		// A null or empty URL gives -2, a default path 2, the checking marker 1 and anything else
		// 0.
		if (TextUtils.isEmpty(avatar_url))
			return -2;
		if (avatar_url.contains("/default/"))
			return 2;
		if (avatar_url.contains("@!checking"))
			return 1;
		return 0;
	}
}
