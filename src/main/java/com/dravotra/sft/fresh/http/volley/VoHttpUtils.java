package com.dravotra.sft.fresh.http.volley;

import android.content.Context;

import com.elvavik.utils.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoHttpUtils {

	/**
	 * The sign a request body carries: the MD5 of the method, the path and the signed
	 * name=value pairs in name order, joined by "&", e.g. "POST&/carts&api_key=k&device_id=d".
	 * The server computes it again from the same fields.
	 */
	public static String signature(Context context, String method, String api, List<String> keys) {
		List<String> sorted = new ArrayList<String>(keys);
		Collections.sort(sorted);
		StringBuilder sb = new StringBuilder(method).append('&').append(api);
		for (String key : sorted) {
			sb.append('&').append(key);
		}
		return MD5.encrypt(sb.toString());
	}
}
