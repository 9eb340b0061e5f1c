/*
 * Models a reply to a topic or to another reply, built from JSON key by key in
 * initParamWithJsonAndKey. Besides its own id, body, author and time, it carries replyable fields
 * describing what it answers and the id of the topic it belongs to. Only the quoted replyable body
 * has its "[我在:...]" location tag hidden by its getter; the reply's own body is returned as
 * stored.
 */
package com.dravotra.sft.fresh.model;

import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复实体类
 */
public class TopicReply extends FreshObject {

	private static final long serialVersionUID = 1L;
	/*
	 * params
	 */
	private String id;
	private String body;
	private String nickname;
	private String created_at;
	
	/**
	 * These identify and quote the item being replied to, stored as the raw strings from JSON.
	 */
	private String replyable_id;
	private String replyable_type;
	private String replyable_body;
	private String topic_id;
	
	private Member member;
	
	public TopicReply() {}

	public TopicReply(JSONObject $jsonObj) {
		super.initWithJson($jsonObj);
	}

	public String getId() {
		return id;
	}

	public void setId(String $id) {
		id = $id;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String $body) {
		body = $body;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String $nickname) {
		nickname = $nickname;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String $created_at) {
		created_at = $created_at;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member $member) {
		member = $member;
	}

	public String getReplyable_id() {
		return replyable_id;
	}

	public void setReplyable_id(String $replyable_id) {
		replyable_id = $replyable_id;
	}

	public String getReplyable_type() {
		return replyable_type;
	}

	public void setReplyable_type(String $replyable_type) {
		replyable_type = $replyable_type;
	}

	public String getReplyable_body() {
		
		// Same stripping as in Topic.getBody: each tag of one to fifty characters is removed, e.g.
		// "好[我在:上海]" returns "好". A null replyable_body makes matcher throw, and the catch then
		// returns null.
		try {
			// 返回去除 [我在:**] 信息
			
			Pattern p = Pattern.compile("\\[我在\\:.{1,50}?\\]");
			Matcher m = p.matcher(replyable_body);
			String tempBoby = replyable_body;
			while(m.find()) {
				tempBoby = tempBoby.replace(m.group(), "");
			}
			return tempBoby;
		
		} catch(Exception e) {} 
		
		return replyable_body; 
	}

	public void setReplyable_body(String $replyable_body) {
		replyable_body = $replyable_body;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String $topic_id) {
		topic_id = $topic_id;
	}

	@Override
	public String toString() {
		return "TopicReply [id=" + id + ", body=" + body + ", nickname="
				+ nickname + ", created_at=" + created_at + ", replyable_id="
				+ replyable_id + ", replyable_type=" + replyable_type
				+ ", replyable_body=" + replyable_body + ", topic_id="
				+ topic_id + ", member=" + member + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject $jsonObject, String $key)
			throws JSONException {
		String strValue = $jsonObject.optString($key);
		JSONObject jsonValue = $jsonObject.optJSONObject($key);
		
		if("id".equals($key)) {
			id = strValue;
		} else if("body".equals($key)) {
			body = strValue;
		} else if("nickname".equals($key)) {
			// Only the nickname has its spaces removed, by TextUtils.deleteAllSpace; every other
			// string field is stored as optString returns it.
			nickname = TextUtils.deleteAllSpace(strValue);
		}  else if("created_at".equals($key)) {
			created_at = strValue;
		} else if("member".equals($key)) {
			// Member is built from the nested object; keys not listed here are ignored.
			member = new Member(jsonValue);
		}else if("replyable_id".equals($key)) {
			replyable_id = $jsonObject.optString($key);
		}else if("replyable_type".equals($key)) {
			replyable_type = $jsonObject.optString($key);
		}else if("replyable_body".equals($key)) {
			replyable_body = $jsonObject.optString($key);
		}else if("topic_id".equals($key)) {
			topic_id = $jsonObject.optString($key);
		}
	}
}
