/*
 * Builds a Horoscope from a JSON object body, which callers read back through getHoroscope.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.Horoscope;

import org.json.JSONObject;

public class ResponseHoroscope extends PlayResponse {
	private static final long serialVersionUID = 1L;
	
	private Horoscope horoscope;

	@Override
	public void parseResonseData() {
		// A null body skips parsing entirely, and a failed parse is printed; in both cases
		// horoscope stays null.
		if (getBodyContent() != null) {
			JSONObject jObject;
			try {
				jObject = new JSONObject(getBodyContent());
				horoscope = new Horoscope(jObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Horoscope getHoroscope() {
		return horoscope;
	}

}
