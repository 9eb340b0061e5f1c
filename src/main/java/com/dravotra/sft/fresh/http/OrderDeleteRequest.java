package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * Cancels an order, or deletes it once cancelled (the order's operation_code tells which); the
 * server answers the order as it is afterwards.
 */
public class OrderDeleteRequest extends FreshRequest<OrderDeleteResponse> {

	private String id;

	@Override
	public String getApi() {
		return "/orders/" + id;
	}

	@Override
	public int getMethod() {
		return Method.DELETE;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDeviceId(String deviceId) {
		getParams().put("device_id", deviceId);
	}

	@Override
	public Class<OrderDeleteResponse> getResponseClass() {
		return OrderDeleteResponse.class;
	}
}
