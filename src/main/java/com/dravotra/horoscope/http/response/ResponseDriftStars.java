/*
 * Parses a JSON array body into one DriftStar per element, which callers read back through
 * getDriftStars. The raw body is logged before parsing.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.DriftStar;
import com.dravotra.horoscope.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ResponseDriftStars extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseDriftStars.class.getSimpleName();
	private List<DriftStar> driftStars;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "ResponseDriftStar:" + getBodyContent());
		try {
			JSONArray jArray = new JSONArray(getBodyContent());
			// The list is assigned only once every element has been built, so any exception leaves
			// driftStars null rather than holding a partial list. An empty array yields an empty,
			// non-null list.
			List<DriftStar> stars = new ArrayList<DriftStar>();
			for (int i = 0; i < jArray.length(); i++) {
				DriftStar p = new DriftStar(jArray.optJSONObject(i));
				stars.add(p);
			}
			setDriftStars(stars);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public List<DriftStar> getDriftStars() {
		return driftStars;
	}

	public void setDriftStars(List<DriftStar> driftStars) {
		this.driftStars = driftStars;
	}

}
