package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.Logger;

import java.util.Date;

import org.json.JSONObject;

/**
 * {success, timeline}: the time line the server keeps now, as yyyy-MM-dd HH:mm:ss.
 */
public class ResponseUpdateTimeLine extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseUpdateTimeLine.class.getSimpleName();

	private boolean success;
	private Date timeline;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "updateTimeline:" + getBodyContent());
		try {
			JSONObject json = new JSONObject(getBodyContent());
			success = json.optBoolean("success");
			timeline = DateUtils.parseDate(json.optString("timeline"), "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public Date getTimeline() {
		return timeline;
	}
}
