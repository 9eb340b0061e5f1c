package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * Targets one topic's follow path with the device id in the query, sent with method code 2.
 */
public class TopicFollowRequest extends FreshRequest<TopicFollowResponse> {

	private String id;
	private String device_id;

	@Override
	public String getApi() {
		// For id 7 and device d1 this yields "/topics/7/follow?device_id=d1"; the values are
		// inserted without encoding.
		String api = String.format("/topics/%1$s/follow", id);
		return api + "?" + "device_id=" + device_id;
	}

	@Override
	public int getMethod() {
		return 2;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public Class<TopicFollowResponse> getResponseClass() {
		return TopicFollowResponse.class;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

}
