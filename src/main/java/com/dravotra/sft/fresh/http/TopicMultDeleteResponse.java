package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;

/**
 * Its status is all the caller needs: the topics were deleted.
 */
public class TopicMultDeleteResponse extends FreshResponse {

	@Override
	public void parseResponseBody() {
	}
}
