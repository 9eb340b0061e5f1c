/*
 * Builds a Symbol from a JSON object body, which getSymbol returns.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.Symbol;

import org.json.JSONObject;

public class ResponseStarSymbol extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private Symbol symbol;
	@Override
	public void parseResonseData() {
		// A null body is not parsed, and a parse failure is printed; either way symbol stays null.
		if (getBodyContent() != null) {
			JSONObject jObject;
			try {
				jObject = new JSONObject(getBodyContent());
				symbol=new Symbol(jObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public Symbol getSymbol() {
		return symbol;
	}
}
