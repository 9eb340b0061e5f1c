package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;

/**
 * The answer is the body text itself.
 */
public class ResponsePluginChat extends PlayResponse {
	private static final long serialVersionUID = 1L;

	@Override
	public void parseResonseData() {
	}
}
