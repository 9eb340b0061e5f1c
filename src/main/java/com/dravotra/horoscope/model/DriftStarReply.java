/*
 * Holds one reply to a drifting post, linked to it by driftstar_id and to the user replied to by
 * to_user_id, with text, author profile and separate creation date and time.
 * initParamWithJsonAndKey copies one JSON key at a time into the matching field. Unlike the post's
 * getters, these return a null constellation or gender as stored.
 */
package com.dravotra.horoscope.model;

import com.dravotra.horoscope.utils.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漂流星座回复实体类
 */
public class DriftStarReply extends PlayObject {
	private static final long serialVersionUID = 1L;

	private long id;
	private long user_id;
	private long driftstar_id;
	private long to_user_id;
	private String content;
	private String ip;
	private String area;
	private String user_nick;
	private String user_avartar;

	private Date c_date;
	private Date c_time;

	private ConstellationType user_constel;
	private GenderType user_gender;

	/**
	 * Leaves every id 0 and every reference null.
	 */
	public DriftStarReply() {
	}

	public DriftStarReply(JSONObject jObj) {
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

	public long getDriftstar_id() {
		return driftstar_id;
	}

	public void setDriftstar_id(long driftstar_id) {
		this.driftstar_id = driftstar_id;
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

	public Date getC_date() {
		return c_date;
	}

	public void setC_date(Date c_date) {
		this.c_date = c_date;
	}

	public Date getC_time() {
		return c_time;
	}

	public void setC_time(Date c_time) {
		this.c_time = c_time;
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

		// Both conversions run for every key; an absent key yields 0 or an empty string.
		long longV = jObj.optLong(name);
		String strV = jObj.optString(name);

		// The reply's own id comes from "_id"; unmatched keys are ignored.
		if ("_id".equals(name)) {
			setId(longV);
		} else if ("user_id".equals(name)) {
			setUser_id(longV);
		} else if ("driftstar_id".equals(name)) {
			setDriftstar_id(longV);
		} else if ("to_user_id".equals(name)) {
			setTo_user_id(longV);
		} else if ("content".equals(name)) {
			setContent(strV);
		} else if ("ip".equals(name)) {
			setIp(strV);
		} else if ("area".equals(name)) {
			setArea(strV);
		} else if ("user_nick".equals(name)) {
			setUser_nick(strV);
		} else if ("user_avartar".equals(name)) {
			setUser_avartar(strV);
		} else if ("c_date".equals(name)) {
			// Only the date part, in the yyyy-MM-dd pattern; the time of day arrives separately
			// under c_time.
			setC_date(DateUtils.parseDate(strV,
					"yyyy-MM-dd"));
		} else if ("c_time".equals(name)) {
			// A time-only pattern, so the day part of the resulting Date depends on how
			// DateUtils.parseDate fills it.
			setC_time(DateUtils.parseDate(strV,
					"HH:mm:ss"));
		} else if ("user_constel".equals(name)) {
			// Unmatched text, including an empty string from a missing key, stores null here, and
			// getUser_constel then returns that null.
			setUser_constel(ConstellationType.getConstelType(strV));
		} else if ("user_gender".equals(name)) {
			// Only "male" or "female" match; anything else stores null.
			setUser_gender(GenderType.getGenderType(strV));
		}

	}

}
