package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * The cart the server keeps for the device.
 */
public class CartsGetRequest extends FreshRequest<CartsGetResponse> {

	@Override
	public String getApi() {
		return "/carts";
	}

	public void setDeviceId(String deviceId) {
		getParams().put("device_id", deviceId);
	}

	@Override
	public Class<CartsGetResponse> getResponseClass() {
		return CartsGetResponse.class;
	}
}
