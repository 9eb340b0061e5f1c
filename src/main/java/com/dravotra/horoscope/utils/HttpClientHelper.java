package com.dravotra.horoscope.utils;

import com.dravotra.horoscope.http.PlayClient;

import org.apache.http.client.HttpClient;

public class HttpClientHelper {
	private static HttpClient httpClient;

	/**
	 * One client for all calls; its connection manager is shared between threads.
	 */
	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new PlayClient.BaseHttpClient();
		}
		return httpClient;
	}
}
