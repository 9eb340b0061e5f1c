/*
 * Builds the "/topics/unfollow" URL carrying device_id and one topic_ids[] entry per id, sent with
 * method code 3 and no body of its own.
 */
package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

import java.util.ArrayList;
import java.util.List;

public class TopicFollowMultDeleteRequest extends FreshRequest<TopicFollowMultDeleteResponse>{
    private String device_id;
    private List<String> ids = new ArrayList<String>();
	@Override
	public String getApi() {
		String method_url = "/topics/unfollow";
        StringBuffer m_sbf = new StringBuffer("");
  		// The path holds no "?", so the query starts with "?".
  		if (method_url.contains("?")) {
			m_sbf.append("&");
		} else {
			m_sbf.append("?");

		}
		m_sbf.append("device_id=" + device_id + "&");
		for (String id : ids) {
			m_sbf.append("topic_ids[]=" + id + "&");
		}
		// Reversing puts the trailing "&" first, replaceFirst drops it, and reversing again
		// restores the order. Device d with ids [a, b] gives
		// "?device_id=d&topic_ids[]=a&topic_ids[]=b".
		StringBuffer m_buffer = new StringBuffer(m_sbf.reverse().toString()
				.replaceFirst("&", ""));
        return method_url + m_buffer.reverse().toString();
	}

	@Override
	public int getMethod() {
		return 3;
	}

	@Override
	public Class<TopicFollowMultDeleteResponse> getResponseClass() {
		return TopicFollowMultDeleteResponse.class;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	/**
	 * A null list would throw in getApi's loop.
	 */
	public void setIds(List<String> ids) {
		this.ids = ids;
	}
}
