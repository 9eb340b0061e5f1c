package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One payment made for an order. butt is set once the payment service confirmed it; the pay type
 * label is set by the response that read it.
 */
public class PayLog extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String notify_time;
	private float total_fee;
	private boolean butt;
	private int pay_type_res_id;

	public PayLog(JSONObject json) {
		super.initWithJson(json);
	}

	public String getNotify_time() {
		return notify_time;
	}

	public float getTotal_fee() {
		return total_fee;
	}

	public boolean isButt() {
		return butt;
	}

	public int getPay_type_res_id() {
		return pay_type_res_id;
	}

	public void setPay_type_res_id(int pay_type_res_id) {
		this.pay_type_res_id = pay_type_res_id;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("notify_time".equals(key)) {
			notify_time = json.optString(key);
		} else if ("total_fee".equals(key)) {
			total_fee = (float) json.optDouble(key, 0);
		} else if ("butt".equals(key)) {
			butt = json.optBoolean(key);
		}
	}
}
