package com.dravotra.horoscope.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;

/**
 * Sends one PlayRequest and builds its PlayResponse.
 */
public interface PlayClient {

	public <T extends PlayResponse> T execute(PlayRequest<T> request);

	/**
	 * The HTTP client the requests go through: pooled connections, 20 s to connect, 30 s to read.
	 */
	@SuppressWarnings("deprecation")
	public static class BaseHttpClient extends DefaultHttpClient {
		public BaseHttpClient() {
			super(new PoolingClientConnectionManager());
			HttpConnectionParams.setConnectionTimeout(getParams(), 20000);
			HttpConnectionParams.setSoTimeout(getParams(), 30000);
		}
	}
}
