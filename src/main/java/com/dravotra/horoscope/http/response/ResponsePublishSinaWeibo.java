/*
 * Reads a publishing result: it counts as a success when the returned id is positive, and the
 * image address is taken from the largest size present.
 */
package com.dravotra.horoscope.http.response;

import android.text.TextUtils;

import com.dravotra.horoscope.http.PlayResponse;

import org.json.JSONObject;

public class ResponsePublishSinaWeibo extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponsePublishSinaWeibo.class
			.getSimpleName();

	private boolean success;
	private String imgUrl;
	@Override
	public void parseResonseData() {
		try {
			JSONObject jObject = new JSONObject(getBodyContent());
			// optLong yields 0 for a missing id, so a body without one, or any parse failure,
			// leaves success false.
			setSuccess(jObject.optLong("id")>0);
			imgUrl = jObject.optString("original_pic");
			if(TextUtils.isEmpty(imgUrl)){//如果没有原尺寸图片地址，再去尝试取中等尺寸
				imgUrl = jObject.optString("bmiddle_pic");
			}
			// If none of the three keys is present, imgUrl ends as an empty string, not null.
			if(TextUtils.isEmpty(imgUrl)){//如果没有中等尺寸图片地址，再去尝试取缩略尺寸
				imgUrl = jObject.optString("thumbnail_pic");
			}
		} catch (Exception ex) {

		}
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
