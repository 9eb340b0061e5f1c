package com.dravotra.horoscope.model;

import com.dravotra.horoscope.utils.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user, as the server sends it and as i_user keeps it.
 */
public class User extends PlayObject {
	private static final long serialVersionUID = 1L;
	private long _id;
	private String nick;
	private String avartar;
	private Date birthday;
	private GenderType gender;
	private String area;
	private ConstellationType constellation;
	private LoginType type;
	private String sns_token;
	private String sns_uid;
	private String wb_uid;
	private String wb_name;
	private String token;
	private String whatsup;
	private String last_ip;
	private String last_area;
	private String last_device;
	private Date last_time;
	private Date create_time;
	private Date driftstar_timeline;
	private int ds_throw_num;
	private int ds_max_num;
	private Date ds_date;

	public User() {
	}

	public User(JSONObject jObj) {
		super.initWithJson(jObj);
	}

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvartar() {
		return avartar;
	}

	public void setAvartar(String avartar) {
		this.avartar = avartar;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public GenderType getGender() {
		return gender;
	}

	public void setGender(GenderType gender) {
		this.gender = gender;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public ConstellationType getConstellation() {
		return constellation;
	}

	public void setConstellation(ConstellationType constellation) {
		this.constellation = constellation;
	}

	public LoginType getType() {
		return type;
	}

	public void setType(LoginType type) {
		this.type = type;
	}

	public String getSns_token() {
		return sns_token;
	}

	public void setSns_token(String sns_token) {
		this.sns_token = sns_token;
	}

	public String getSns_uid() {
		return sns_uid;
	}

	public void setSns_uid(String sns_uid) {
		this.sns_uid = sns_uid;
	}

	public String getWb_uid() {
		return wb_uid;
	}

	public void setWb_uid(String wb_uid) {
		this.wb_uid = wb_uid;
	}

	public String getWb_name() {
		return wb_name;
	}

	public void setWb_name(String wb_name) {
		this.wb_name = wb_name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getWhatsup() {
		return whatsup;
	}

	public void setWhatsup(String whatsup) {
		this.whatsup = whatsup;
	}

	public String getLast_ip() {
		return last_ip;
	}

	public void setLast_ip(String last_ip) {
		this.last_ip = last_ip;
	}

	public String getLast_area() {
		return last_area;
	}

	public void setLast_area(String last_area) {
		this.last_area = last_area;
	}

	public String getLast_device() {
		return last_device;
	}

	public void setLast_device(String last_device) {
		this.last_device = last_device;
	}

	public Date getLast_time() {
		return last_time;
	}

	public void setLast_time(Date last_time) {
		this.last_time = last_time;
	}

	public Date getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public Date getDriftstar_timeline() {
		return driftstar_timeline;
	}

	public void setDriftstar_timeline(Date driftstar_timeline) {
		this.driftstar_timeline = driftstar_timeline;
	}

	public int getDs_throw_num() {
		return ds_throw_num;
	}

	public void setDs_throw_num(int ds_throw_num) {
		this.ds_throw_num = ds_throw_num;
	}

	public int getDs_max_num() {
		return ds_max_num;
	}

	public void setDs_max_num(int ds_max_num) {
		this.ds_max_num = ds_max_num;
	}

	public Date getDs_date() {
		return ds_date;
	}

	public void setDs_date(Date ds_date) {
		this.ds_date = ds_date;
	}

	/**
	 * Keys are the i_user column names; dates come as yyyy-MM-dd (birthday, ds_date) or
	 * yyyy-MM-dd HH:mm:ss.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject jObj, String name) throws JSONException {
		String strV = jObj.optString(name);
		if ("_id".equals(name)) {
			set_id(jObj.optLong(name));
		} else if ("nick".equals(name)) {
			setNick(strV);
		} else if ("avartar".equals(name)) {
			setAvartar(strV);
		} else if ("birthday".equals(name)) {
			setBirthday(DateUtils.parseDate(strV, "yyyy-MM-dd"));
		} else if ("gender".equals(name)) {
			setGender(GenderType.getGenderType(strV));
		} else if ("area".equals(name)) {
			setArea(strV);
		} else if ("constellation".equals(name)) {
			setConstellation(ConstellationType.getConstelType(strV));
		} else if ("type".equals(name)) {
			setType(LoginType.getLoginType(strV));
		} else if ("sns_token".equals(name)) {
			setSns_token(strV);
		} else if ("sns_uid".equals(name)) {
			setSns_uid(strV);
		} else if ("wb_uid".equals(name)) {
			setWb_uid(strV);
		} else if ("wb_name".equals(name)) {
			setWb_name(strV);
		} else if ("token".equals(name)) {
			setToken(strV);
		} else if ("whatsup".equals(name)) {
			setWhatsup(strV);
		} else if ("last_ip".equals(name)) {
			setLast_ip(strV);
		} else if ("last_area".equals(name)) {
			setLast_area(strV);
		} else if ("last_device".equals(name)) {
			setLast_device(strV);
		} else if ("last_time".equals(name)) {
			setLast_time(DateUtils.parseDate(strV, "yyyy-MM-dd HH:mm:ss"));
		} else if ("create_time".equals(name)) {
			setCreate_time(DateUtils.parseDate(strV, "yyyy-MM-dd HH:mm:ss"));
		} else if ("timeline_driftstar".equals(name)) {
			setDriftstar_timeline(DateUtils.parseDate(strV, "yyyy-MM-dd HH:mm:ss"));
		} else if ("ds_throw_num".equals(name)) {
			setDs_throw_num(jObj.optInt(name));
		} else if ("ds_max_num".equals(name)) {
			setDs_max_num(jObj.optInt(name));
		} else if ("ds_date".equals(name)) {
			setDs_date(DateUtils.parseDate(strV, "yyyy-MM-dd"));
		}
	}
}
