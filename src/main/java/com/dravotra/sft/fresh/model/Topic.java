/*
 * Models a forum post built from JSON, with its text, author, counters and moderation flags, plus
 * a local checked flag used for selection. Each JSON key is mapped onto a field by
 * initParamWithJsonAndKey. The province is not read from JSON; it is taken on demand from a
 * "[我在:...]" location tag in the body, while getBody hides that tag from callers. getProvince
 * stores what it extracts in the province field, so later calls return it without parsing again.
 */
package com.dravotra.sft.fresh.model;

import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Topic extends FreshObject {

	private static final long serialVersionUID = 1L;
	private static final String TAG = Topic.class.getSimpleName();
	
	private String id;
	private String body;
	private String nickname;
	// 点赞、点踩、回复、置顶、锁定、管理员精华、管理员是否通过验证、是否被删除
	private long liked_count;
	private long disliked_count;
	private long replies_count;
	private boolean top = false;
	private boolean lock = false;
	private boolean best = false;
	private boolean approved = false;
	private boolean deleted = false;
	
	private String created_at;
	private Member member;
	private String province;
	
	/**
	 * Local selection state only; it is never set from JSON.
	 */
	private boolean checked = false;	// 是否选中
	
	public Topic() {}
	
	public Topic(JSONObject $jsonObject) {
		super.initWithJson($jsonObject);
	}

	public String getId() {
		return id;
	}

	public void setId(String $id) {
		id = $id;
	}

	public String getBody() {
		
		// Each tag of one to fifty characters is removed with String.replace, which also strips
		// any identical copies, e.g. "好吃[我在:广东]" yields "好吃". The stored body is not changed. A
		// null body makes matcher throw, and the catch then returns that null.
		try {
			// 返回去除 [我在:**] 信息
			
			Pattern p = Pattern.compile("\\[我在\\:.{1,50}?\\]");
			Matcher m = p.matcher(body);
			String tempBoby = body;
			while(m.find()) {
				tempBoby = tempBoby.replace(m.group(), "");
			}
			return tempBoby;
		
		} catch(Exception e) {} 
		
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

	public long getLiked_count() {
		return liked_count;
	}

	public void setLiked_count(long $liked_count) {
		liked_count = $liked_count;
	}

	public long getDisliked_count() {
		return disliked_count;
	}

	public void setDisliked_count(long $disliked_count) {
		disliked_count = $disliked_count;
	}

	public long getReplies_count() {
		return replies_count;
	}

	public void setReplies_count(long $replies_count) {
		this.replies_count = $replies_count;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean $top) {
		top = $top;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean $lock) {
		lock = $lock;
	}

	public boolean isBest() {
		return best;
	}

	public void setBest(boolean $best) {
		best = $best;
	}

	public boolean isApproved() {
		return approved;
	}

	public void setApproved(boolean $approved) {
		approved = $approved;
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

	public String getProvince() {
		
		Logger.i(TAG, "getProvince :: province = " + province);
		if(!TextUtils.isEmpty(province)) {
			return province;
		}
		
		// The first tag found supplies the province: "[我在:广东]" splits on ":" into "[我在" and "广东]",
		// and dropping "]" leaves "广东", which is stored in the field.
		try {
			// 从 body 中的 [我在:**] 信息提取省份
			Pattern p = Pattern.compile("\\[我在\\:.{1,50}?\\]");
			Matcher m = p.matcher(body);
			Logger.i(TAG, "getProvince :: body = " + body);
			
			// The loop calls find at most once, moving only to the first match.
			while(m.find()) {
				break;
			}
			// With no match, group throws IllegalStateException; the catch then returns province
			// unchanged, still empty or null.
			Logger.d(TAG, "getProvince :: group = " + m.group());
			province = m.group().split("\\:")[1].replace("]", "");
			
			return province;
		
		} catch(Exception e) {e.printStackTrace();} 
		
		return province;
	}

	public void setProvince(String $province) {
		province = $province;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean $checked) {
		checked = $checked;
	}

	@Override
	public String toString() {
		return "Topic [id=" + id + ", body=" + body + ", nickname=" + nickname
				+ ", liked_count=" + liked_count + ", disliked_count="
				+ disliked_count + ", replies_count=" + replies_count
				+ ", top=" + top + ", lock=" + lock + ", best=" + best
				+ ", approved=" + approved + ", deleted=" + deleted
				+ ", created_at=" + created_at + ", member=" + member
				+ ", province=" + province + ", checked=" + checked + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject $jsonObject, String $key)
			throws JSONException {
		// All typed reads are done first; optLong gives 0 and optBoolean gives false when the
		// value is absent or cannot be converted, so counters and flags fall back to defaults
		// instead of failing.
		String strValue = $jsonObject.optString($key);
		boolean boolValue = $jsonObject.optBoolean($key);
		long longValue = $jsonObject.optLong($key);
		JSONObject jsonValue = $jsonObject.optJSONObject($key);
		
		if("id".equals($key)) {
			id = strValue;
		} else if("body".equals($key)) {
			body = strValue;
		} else if("nickname".equals($key)) {
			nickname = TextUtils.deleteAllSpace(strValue);
		} else if("liked_count".equals($key)) {
			liked_count = longValue;
		} else if("disliked_count".equals($key)) {
			disliked_count = longValue;
		} else if("replies_count".equals($key)) {
			replies_count = longValue;
		} else if("top".equals($key)) {
			top = boolValue;
		} else if("lock".equals($key)) {
			lock = boolValue;
		} else if("best".equals($key)) {
			best = boolValue;
		} else if("approved".equals($key)) {
			approved = boolValue;
		} else if("deleted".equals($key)) {
			deleted = boolValue;
		} else if("created_at".equals($key)) {
			created_at = strValue;
		} else if("member".equals($key)) {
			// The nested member object is parsed into its own Member; optJSONObject gives null
			// when the value is not an object.
			member = new Member(jsonValue);
		}
	}

}
