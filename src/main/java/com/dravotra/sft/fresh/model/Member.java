package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member of the store's community: who wrote a topic, reply or message.
 */
public class Member extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String id;
	private String nickname;
	private String avatar;
	private boolean gender;

	public Member() {
	}

	public Member(JSONObject json) {
		super.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public boolean isGender() {
		return gender;
	}

	public void setGender(boolean gender) {
		this.gender = gender;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("id".equals(key)) {
			id = json.optString(key);
		} else if ("nickname".equals(key)) {
			nickname = json.optString(key);
		} else if ("avatar".equals(key)) {
			avatar = json.optString(key);
		} else if ("gender".equals(key)) {
			gender = json.optBoolean(key);
		}
	}
}
