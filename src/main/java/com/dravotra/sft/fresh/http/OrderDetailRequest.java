package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

public class OrderDetailRequest extends FreshRequest<OrderDetailResponse> {

	private String id;

	@Override
	public String getApi() {
		return "/orders/" + id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDeviceId(String deviceId) {
		getParams().put("device_id", deviceId);
	}

	@Override
	public Class<OrderDetailResponse> getResponseClass() {
		return OrderDetailResponse.class;
	}
}
