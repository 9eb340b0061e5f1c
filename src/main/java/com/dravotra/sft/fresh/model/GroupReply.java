/*
 * Holds one reply in a group topic, filled from JSON key by key, with its author kept as a Member
 * and its nested replies as a list of TopicReply. Besides the parsed data, it carries two UI
 * flags, expland and checked, that only their setters change. The quoted body is served through a
 * getter that filters bracketed tags out of the stored text.
 */
package com.dravotra.sft.fresh.model;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupReply extends FreshObject {

	private static final long serialVersionUID = 1L;
	private String id;
	private String topic_id;
	private String body;
	private String nickname;
	private String created_at;
	private String replyable_body;
	private String replyable_id;
	private String replyable_type;
	private Member member;// 话题发帖人
	private boolean expland;// 展开标识
	private boolean checked;// 回复时选中当前评论标识
	/**
	 * Starts empty, so getChildReplies returns a list even when no "replies" key is parsed. A
	 * "replies" key swaps in a new list rather than appending to this one.
	 */
	private ArrayList<TopicReply> childReplies = new ArrayList<TopicReply>();

	public GroupReply() {

	}

	public GroupReply(JSONObject json) {
		this.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public ArrayList<TopicReply> getChildReplies() {
		return childReplies;
	}

	public void setChildReplies(ArrayList<TopicReply> childReplies) {
		this.childReplies = childReplies;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public boolean isExpland() {
		return expland;
	}

	public void setExpland(boolean expland) {
		this.expland = expland;
	}

	public String getReplyable_id() {
		return replyable_id;
	}

	public void setReplyable_id(String replyable_id) {
		this.replyable_id = replyable_id;
	}

	public String getReplyable_type() {
		return replyable_type;
	}

	public void setReplyable_type(String replyable_type) {
		this.replyable_type = replyable_type;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * The lazy pattern matches "[我在:" plus 1 to 50 non-newline characters up to the first "]", so
	 * "ab[我在:xy]cd" becomes "abcd" and longer tags stay in place. A null body makes the matcher
	 * throw, and the catch then returns null.
	 */
	public String getReplyable_body() {
		try {
			// strip "[我在:...]" location tags from the quoted body
			String tempRegStr = "\\[我在\\:.{1,50}?\\]";
			String tempTxt = "";
			Pattern tmpPattern = Pattern.compile(tempRegStr);
			Matcher matcher = tmpPattern.matcher(replyable_body);

			tempTxt = replyable_body;
			while (matcher.find()) {
				// String.replace removes every copy of the matched text, so a repeated tag is
				// already gone before find reaches it, and the result is the same.
				tempTxt = tempTxt.replace(matcher.group(), "");
			}
			return tempTxt;
		} catch (Exception e) {
			return replyable_body;
		}
	}

	public void setReplyable_body(String replyable_body) {
		this.replyable_body = replyable_body;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	@Override
	public String toString() {
		return "GroupReply [id=" + id + ", body=" + body + ", nickname="
				+ nickname + ", created_at=" + created_at + ", replyable_id="
				+ replyable_id + ", replyable_type=" + replyable_type
				+ ", replyable_body=" + replyable_body + ", topic_id="
				+ topic_id + ", member=" + member + ", expland=" + expland
				+ ", checked=" + checked + ", childReplies=" + childReplies
				+ "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {
		// The else-if chain sets at most one field per call, and keys not listed are ignored.
		// optString gives "" for a value that is missing.
		if ("id".equals(key)) {
			this.id = json.optString(key);
		} else if ("body".equals(key)) {
			this.body = json.optString(key);
		} else if ("nickname".equals(key)) {
			this.nickname = json.optString(key);
		} else if ("replyable_id".equals(key)) {
			this.replyable_id = json.optString(key);
		} else if ("replyable_type".equals(key)) {
			this.replyable_type = json.optString(key);
		} else if ("replyable_body".equals(key)) {
			this.replyable_body = json.optString(key);
		} else if ("topic_id".equals(key)) {
			this.topic_id = json.optString(key);
		} else if ("created_at".equals(key)) {
			this.created_at = json.optString(key);
		} else if ("member".equals(key)) {
			// getJSONObject throws JSONException when member is not a JSON object, and that
			// exception propagates out of this method.
			this.member = new Member(json.getJSONObject(key));
		} else if ("replies".equals(key)) {
			JSONArray childRe = json.optJSONArray(key);
			childReplies = new ArrayList<TopicReply>();
			// A missing or non-array replies value leaves the list empty. Each element goes
			// through optJSONObject, which gives null for an entry that is not an object.
			for (int i = 0; childRe != null && i < childRe.length(); i++) {
				TopicReply reply = new TopicReply(childRe.optJSONObject(i));
				childReplies.add(reply);
			}
		}
	}

}
