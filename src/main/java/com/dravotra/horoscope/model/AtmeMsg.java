/*
 * Holds one message record sent from user_id to to_user_id, with its content, content id and type,
 * sender profile fields and creation time. The JSON constructor passes the object to the inherited
 * initWithJson. The initParamWithJsonAndKey override copies the value stored under a single key
 * into the matching field, converting dates, constellations and genders on the way.
 */
package com.dravotra.horoscope.model;

import com.dravotra.horoscope.utils.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AtmeMsg extends PlayObject {
	private static final long serialVersionUID = 1L;
	private long id;
	private long user_id;
	private long to_user_id;
	private String content;
	private String content_type;
	private String desc;
	private String ip;
	private String area;
	private String user_nick;
	private String user_avartar;
	private long content_id;
	private Date create_time;
	private ConstellationType user_constel;
	private GenderType user_gender;

	public AtmeMsg() {
	}

	public AtmeMsg(JSONObject jObj) {
		// The no-arg constructor leaves every id 0 and every reference null; here the values come
		// only from what initWithJson does with jObj.
		super.initWithJson(jObj);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public long getTo_user_id() {
		return to_user_id;
	}

	public void setTo_user_id(long to_user_id) {
		this.to_user_id = to_user_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public void setUser_nick(String user_nick) {
		this.user_nick = user_nick;
	}

	public String getUser_avartar() {
		return user_avartar;
	}

	public void setUser_avartar(String user_avartar) {
		this.user_avartar = user_avartar;
	}

	public String getContent_type() {
		return content_type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public long getContent_id() {
		return content_id;
	}

	public void setContent_id(long content_id) {
		this.content_id = content_id;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public ConstellationType getUser_constel() {
		return user_constel;
	}

	public void setUser_constel(ConstellationType user_constel) {
		this.user_constel = user_constel;
	}

	public GenderType getUser_gender() {
		return user_gender;
	}

	public void setUser_gender(GenderType user_gender) {
		this.user_gender = user_gender;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jObj, String name)
			throws JSONException {

		// Both readings are taken whatever the key. optLong gives 0 for a missing or non-numeric
		// value, and optString gives an empty string for a missing key, so absent keys leave zeros
		// or empty text rather than failing.
		long longV = jObj.optLong(name);
		String strV = jObj.optString(name);

		// The identifier arrives under "_id", not "id"; keys matching no branch are ignored.
		if ("_id".equals(name)) {
			setId(longV);
		} else if ("user_id".equals(name)) {
			setUser_id(longV);
		} else if ("content_id".equals(name)) {
			setContent_id(longV);
		} else if ("to_user_id".equals(name)) {
			setTo_user_id(longV);
		} else if ("content".equals(name)) {
			setContent(strV);
		} else if ("desc".equals(name)) {
			setDesc(strV);
		} else if ("content_type".equals(name)) {
			setContent_type(strV);
		} else if ("ip".equals(name)) {
			setIp(strV);
		} else if ("area".equals(name)) {
			setArea(strV);
		} else if ("user_nick".equals(name)) {
			setUser_nick(strV);
		} else if ("user_avartar".equals(name)) {
			setUser_avartar(strV);
		} else if ("create_time".equals(name)) {
			// Expects the full date and time in one string, in the pattern shown.
			setCreate_time(DateUtils.parseDate(strV,
					"yyyy-MM-dd HH:mm:ss"));
		} else if ("user_constel".equals(name)) {
			// The text must equal one of the Chinese display strings in ConstellationType exactly;
			// anything else, including an empty string, stores null.
			setUser_constel(ConstellationType.getConstelType(strV));
		} else if ("user_gender".equals(name)) {
			// Only "male" and "female" match; other text stores null.
			setUser_gender(GenderType.getGenderType(strV));
		}

	}

}
