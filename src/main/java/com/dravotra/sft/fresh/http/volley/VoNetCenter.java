package com.dravotra.sft.fresh.http.volley;

import android.content.Context;

import com.dravotra.sft.fresh.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends the mall's requests to the store's server, whose base URL is the setting store.api.url.
 */
public class VoNetCenter {
	private static final String TAG = VoNetCenter.class.getSimpleName();
	private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };
	private static final int TIMEOUT = 15000;

	/**
	 * The last answer of each GET that should cache, by URL.
	 */
	private static final Map<String, String> cache = new ConcurrentHashMap<String, String>();

	/**
	 * Queues the request; listener (may be null) gets its response on the main thread.
	 */
	public static void doRequest(Context context, FreshRequest<? extends FreshResponse> request, VoListener listener) {
		Logger.d(TAG, "doRequest :: " + request.getClass().getSimpleName() + " " + request.getApi());
		VoRequestManager.getRequestQueue().add(request, listener);
	}

	/**
	 * One exchange with the server: the request's response class, read from the answer. A status
	 * out of 2xx is a FAILURE, no answer at all NO_NETWORK.
	 */
	static FreshResponse execute(FreshRequest<? extends FreshResponse> request) {
		FreshResponse response;
		try {
			response = request.getResponseClass().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		int method = request.getMethod();
		String url = System.getProperty("store.api.url", "http://api.store.example/v2") + request.getApi();
		String form = encode(request.getParams());
		String body = request.getRequestBody();
		boolean inQuery = method == FreshRequest.Method.GET || method == FreshRequest.Method.DELETE;
		if (inQuery && form.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + form;
		}
		boolean cached = method == FreshRequest.Method.GET && request.shouldCache();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod(METHODS[method]);
			if (!inQuery) {
				connection.setRequestProperty("Content-Type", body != null ? "application/json; charset=utf-8"
						: "application/x-www-form-urlencoded; charset=utf-8");
			}
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if (!inQuery) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				try {
					out.write((body != null ? body : form).getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			int code = connection.getResponseCode();
			response.setStatusCode(code);
			for (String name : connection.getHeaderFields().keySet()) {
				if (name != null) {
					response.getHeaders().put(name, connection.getHeaderField(name));
				}
			}
			response.setBody(read(code >= 400 ? connection.getErrorStream() : connection.getInputStream()));
			connection.disconnect();
			if (code >= 200 && code < 300) {
				response.setResultType(VoListener.ResultType.SUCCESS);
				if (cached) {
					cache.put(url, response.getBody());
				}
				response.parseResponseBody();
			}
		} catch (IOException e) {
			Logger.w(TAG, "execute :: " + url + " " + e);
			response.setResultType(VoListener.ResultType.NO_NETWORK);
			if (cached && cache.containsKey(url)) {
				response.setBody(cache.get(url));
				response.parseResponseBody();
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	private static String encode(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (param.getValue() == null) {
					continue;
				}
				// A list value repeats its key, once for each element.
				for (Object value : param.getValue() instanceof List ? (List<?>) param.getValue() : Collections.singletonList(param.getValue())) {
					sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}
}
