/*
 * A video authentication record built from a JSONObject. The override only handles the status and
 * video_url keys, so url, image_url, width and height are not set by it.
 */
package com.daltavia.model;

import com.elvavik.model.BaseObject;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAuth extends BaseObject {
	private static final long serialVersionUID = 1L;
	public String video_url;
	public String url;
	public String status; // 视频上传状态
	public String image_url;
	public int width;
	public int height;

	public VideoAuth(JSONObject json) {
		initWithJson(json);
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {
		// optString returns "" for a missing key, so either field can end up as "" rather than
		// null.
		String value = json.optString(key);
		if ("status".equals(key)) {
			status = value;
		} else if ("video_url".equals(key)) {
			video_url = value;
		}
	}

	@Override
	public String toString() {
		return "VideoAuth [video_url=" + video_url + ", status=" + status + ","
				+ "url="+url+","+"width="+width+","+"height="+height + ","+"image_url="+image_url+"]";
	}

}
