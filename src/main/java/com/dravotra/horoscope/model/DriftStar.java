/*
 * Holds one drifting post: counters, text, author profile, separate creation date and time, and
 * the list of replies beneath it. The initParamWithJsonAndKey override fills one field per JSON
 * key and turns a "replys" array into DriftStarReply objects built by that class's own JSON
 * constructor. The two copy methods move every scalar field but not the reply list. The
 * constellation and gender getters substitute fixed defaults when the field is null.
 */
package com.dravotra.horoscope.model;

import com.dravotra.horoscope.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漂流星座实体类
 */
public class DriftStar extends PlayObject {
	private static final long serialVersionUID = 1L;

	private long id;
	private long user_id;
	private long reply_num;
	private long scan_num;
	private String content;
	private String ip;
	private String area;
	private String user_nick;
	private String user_avartar;

	/**
	 * c_date and c_time are parsed separately, the first with a date-only pattern and the second
	 * with a time-only pattern, so neither alone holds the full moment.
	 */
	private Date c_date;
	private Date c_time;

	private ConstellationType user_constel;
	private GenderType user_gender;

	/**
	 * Starts empty, so getReplys is non-null until setReplys stores null.
	 */
	private List<DriftStarReply> replys = new ArrayList<DriftStarReply>();

	public DriftStar() {
	}

	public DriftStar(JSONObject jObj) {
		super.initWithJson(jObj);
	}

	/**
	 * 将传入对象的属性复制到当前对象（不含回复列表）
	 */
	public void copyProperty(DriftStar model) {
		// Field values are shared, not cloned: both objects end up holding the same Date
		// instances, so changing one Date changes both.
		this.id = model.id;
		this.user_id = model.user_id;
		this.reply_num = model.reply_num;
		this.scan_num = model.scan_num;
		this.content = model.content;
		this.ip = model.ip;
		this.area = model.area;
		this.user_nick = model.user_nick;
		this.user_avartar = model.user_avartar;
		this.c_date = model.c_date;
		this.c_time = model.c_time;
		this.user_constel = model.user_constel;
		this.user_gender = model.user_gender;
	}

	/**
	 * 将传入对象的属性复制到一个新对象并返回（不含回复列表）
	 */
	public DriftStar copyNewObjectProperty(DriftStar model) {
		// Reads only model and never this, so the instance it is called on does not matter; the
		// new object's reply list is its own empty list.
		DriftStar p = new DriftStar();
		p.id = model.id;
		p.user_id = model.user_id;
		p.reply_num = model.reply_num;
		p.scan_num = model.scan_num;
		p.content = model.content;
		p.ip = model.ip;
		p.area = model.area;
		p.user_nick = model.user_nick;
		p.user_avartar = model.user_avartar;
		p.c_date = model.c_date;
		p.c_time = model.c_time;
		p.user_constel = model.user_constel;
		p.user_gender = model.user_gender;
		return p;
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

	public long getReply_num() {
		return reply_num;
	}

	public void setReply_num(long reply_num) {
		this.reply_num = reply_num;
	}

	public long getScan_num() {
		return scan_num;
	}

	public void setScan_num(long scan_num) {
		this.scan_num = scan_num;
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
		// A null constellation reads as aquarius, so this getter never returns null and cannot
		// tell an unset value from a real one; toString shows the raw field.
		return user_constel == null ? ConstellationType.aquarius : user_constel;
	}

	public void setUser_constel(ConstellationType user_constel) {
		this.user_constel = user_constel;
	}

	public GenderType getUser_gender() {
		// Likewise a null gender reads as FEMAIL.
		return user_gender == null ? GenderType.FEMAIL : user_gender;
	}

	public void setUser_gender(GenderType user_gender) {
		this.user_gender = user_gender;
	}

	@Override
	public String toString() {
		return "DriftStar [id=" + id + ", user_id=" + user_id + ", reply_num="
				+ reply_num + ", scan_num=" + scan_num + ", content=" + content
				+ ", ip=" + ip + ", area=" + area + ", user_nick=" + user_nick
				+ ", user_avartar=" + user_avartar + ", c_date=" + c_date
				+ ", c_time=" + c_time + ", user_constel=" + user_constel
				+ ", user_gender=" + user_gender + "]";
	}

	public void setReplys(List<DriftStarReply> replys) {
		this.replys = replys;
	}

	public List<DriftStarReply> getReplys() {
		return replys;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jObj, String name)
			throws JSONException {

		// Read for every key, giving 0 and an empty string when the key is absent.
		long longV = jObj.optLong(name);
		String strV = jObj.optString(name);

		if ("_id".equals(name)) {
			setId(longV);
		} else if ("user_id".equals(name)) {
			setUser_id(longV);
		} else if ("reply_num".equals(name)) {
			setReply_num(longV);
		} else if ("scan_num".equals(name)) {
			setScan_num(longV);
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
			setC_date(DateUtils.parseDate(strV,
					"yyyy-MM-dd"));
		} else if ("c_time".equals(name)) {
			setC_time(DateUtils.parseDate(strV,
					"HH:mm:ss"));
		} else if ("user_constel".equals(name)) {
			setUser_constel(ConstellationType.getConstelType(strV));
		} else if ("user_gender".equals(name)) {
			setUser_gender(GenderType.getGenderType(strV));
		} else if ("replys".equals(name)) {
			JSONArray replys = jObj.optJSONArray(name);
			// A missing, non-array or empty value leaves the current list alone; e.g. [] keeps the
			// initial empty list, while two objects yield a new list of size two that replaces,
			// not extends, the old one.
			if (replys != null && replys.length() > 0) {
				List<DriftStarReply> menus = new ArrayList<DriftStarReply>();
				for (int i = 0; i < replys.length(); i++) {
					// getJSONObject throws JSONException for an element that is not an object, and
					// it propagates out of this method.
					DriftStarReply p = new DriftStarReply(replys.getJSONObject(i));
					menus.add(p);
				}
				setReplys(menus);
			}
		}
	}
}
