package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;

/**
 * Its status is all the caller needs: the topic is no longer followed.
 */
public class TopicUnfollowResponse extends FreshResponse {

	@Override
	public void parseResponseBody() {
	}
}
