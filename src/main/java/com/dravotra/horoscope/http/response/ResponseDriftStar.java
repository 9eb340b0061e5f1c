/*
 * Builds a single DriftStar from a JSON object body, which callers read back through getDriftstar.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.DriftStar;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

public class ResponseDriftStar extends PlayResponse {
	
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseDriftStar.class.getSimpleName();
	
	private DriftStar driftstar;
	
	@Override
	public void parseResonseData() {
		Logger.d(TAG, "pluginInfo:" + getBodyContent());
		try {
			// If the body is not a JSON object or the model constructor throws, the error is
			// printed and driftstar stays null.
			setDriftstar(new DriftStar(new JSONObject(getBodyContent())));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public DriftStar getDriftstar() {
		return driftstar;
	}

	public void setDriftstar(DriftStar driftstar) {
		this.driftstar = driftstar;
	}
}
