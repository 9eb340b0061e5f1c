package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where an order goes. Made on the phone and kept by its json, so each setter writes json too.
 * The keys are the ones an order sends and answers (name, phone, shipping_*).
 */
public class DeliveryAddress extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String area;
	private String areaProvince;
	private String areaCity;
	private String areaDistrict;
	private String areaDetail;
	private String userName;
	private String userPhone;
	private boolean delivery;

	public DeliveryAddress() {
	}

	public DeliveryAddress(JSONObject json) {
		super.initWithJson(json);
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
		put("area", area);
	}

	public String getAreaProvince() {
		return areaProvince;
	}

	public void setAreaProvince(String areaProvince) {
		this.areaProvince = areaProvince;
		put("shipping_province", areaProvince);
	}

	public String getAreaCity() {
		return areaCity;
	}

	public void setAreaCity(String areaCity) {
		this.areaCity = areaCity;
		put("shipping_city", areaCity);
	}

	public String getAreaDistrict() {
		return areaDistrict;
	}

	public void setAreaDistrict(String areaDistrict) {
		this.areaDistrict = areaDistrict;
		put("shipping_district", areaDistrict);
	}

	public String getAreaDetail() {
		return areaDetail;
	}

	public void setAreaDetail(String areaDetail) {
		this.areaDetail = areaDetail;
		put("shipping_address", areaDetail);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
		put("name", userName);
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
		put("phone", userPhone);
	}

	/**
	 * Whether cash on delivery reaches the area.
	 */
	public boolean isDelivery() {
		return delivery;
	}

	public void setDelivery(boolean delivery) {
		this.delivery = delivery;
		put("cash_on_delivery", delivery);
	}

	private void put(String key, Object value) {
		try {
			JSONObject object = json == null ? new JSONObject() : new JSONObject(json);
			json = object.put(key, value).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		String value = json.optString(key);
		if ("area".equals(key)) {
			area = value;
		} else if ("shipping_province".equals(key)) {
			areaProvince = value;
		} else if ("shipping_city".equals(key)) {
			areaCity = value;
		} else if ("shipping_district".equals(key)) {
			areaDistrict = value;
		} else if ("shipping_address".equals(key)) {
			areaDetail = value;
		} else if ("name".equals(key)) {
			userName = value;
		} else if ("phone".equals(key)) {
			userPhone = value;
		} else if ("cash_on_delivery".equals(key)) {
			delivery = json.optBoolean(key);
		}
	}

	@Override
	public String toString() {
		return "DeliveryAddress [area=" + area + ", areaDetail=" + areaDetail + ", userName=" + userName
				+ ", userPhone=" + userPhone + "]";
	}
}
