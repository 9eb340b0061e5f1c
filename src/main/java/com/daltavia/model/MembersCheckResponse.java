/*
 * A read-only member check result with a danger flag, city and province ids, and an address.
 * getAddress returns "" when bs is null.
 */
package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

public class MembersCheckResponse extends BaseLiveModel {

	private static final String TAG = "MembersCheckResponse";
	private boolean danger = false;
	private Bs bs;
	private int city_id;
	private int province_id;

	public int getCityId() {
		return city_id;
	}

	public int getProvinceId() {
		return province_id;
	}

	public String getAddress() {
		return bs != null ? bs.getAddress() : "";
	}

	public boolean isDanger() {
		return danger;
	}
}
