/*
 * Targets one topic's unfollow path with the device id in the query, sent with method code 3.
 */
package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

public class TopicUnfollowRequest extends FreshRequest<TopicUnfollowResponse> {
	private String id;
	private String device_id;

	@Override
	public String getApi() {
		// For id 7 and device d1 this yields "/topics/7/unfollow?device_id=d1"; the values are
		// inserted without encoding.
		String api = String.format("/topics/%1$s/unfollow", id);
		return api + "?" + "device_id=" + device_id;
	}

	@Override
	public int getMethod() {
		return 3;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public Class<TopicUnfollowResponse> getResponseClass() {
		return TopicUnfollowResponse.class;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

}
