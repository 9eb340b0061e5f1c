package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;

/**
 * Its status is all the caller needs: the topics are no longer followed.
 */
public class TopicFollowMultDeleteResponse extends FreshResponse {

	@Override
	public void parseResponseBody() {
	}
}
