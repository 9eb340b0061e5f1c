/*
 * Parses a JSON array body into one AtmeMsg per element, which callers read back through
 * getAtmeMsgs. The raw body is logged before parsing.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.AtmeMsg;
import com.dravotra.horoscope.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ResponseAtmeMsg extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseAtmeMsg.class.getSimpleName();
	private List<AtmeMsg> atmeMsgs;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "setAtmeMsgs:" + getBodyContent());
		try {
			JSONArray jArray = new JSONArray(getBodyContent());
			// The list is built locally and assigned only after the loop, so a parse error leaves
			// atmeMsgs null rather than partial. An empty array gives an empty list.
			List<AtmeMsg> msgs = new ArrayList<AtmeMsg>();
			for (int i = 0; i < jArray.length(); i++) {
				AtmeMsg p = new AtmeMsg(jArray.optJSONObject(i));
				msgs.add(p);
			}
			setAtmeMsgs(msgs);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public List<AtmeMsg> getAtmeMsgs() {
		return atmeMsgs;
	}

	public void setAtmeMsgs(List<AtmeMsg> atmeMsgs) {
		this.atmeMsgs = atmeMsgs;
	}
}
