package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * The orders the device made.
 */
public class OrdersRequest extends FreshRequest<OrdersResponse> {

	@Override
	public String getApi() {
		return "/orders";
	}

	public void setDeviceId(String deviceId) {
		getParams().put("device_id", deviceId);
	}

	@Override
	public Class<OrdersResponse> getResponseClass() {
		return OrdersResponse.class;
	}
}
