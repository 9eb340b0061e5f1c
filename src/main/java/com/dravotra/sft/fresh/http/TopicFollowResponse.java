package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;

/**
 * Its status is all the caller needs: the topic is followed.
 */
public class TopicFollowResponse extends FreshResponse {

	@Override
	public void parseResponseBody() {
	}
}
