/*
 * Turns a JSON array body into a list of DriftStarReply objects, one per element, which callers
 * read back through getDriftStarReplies. The body is logged first, and any parse failure is
 * printed and swallowed.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.DriftStarReply;
import com.dravotra.horoscope.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ResponseAtmeDSReply extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseAtmeDSReply.class.getSimpleName();
	private List<DriftStarReply> replys;
	
	@Override
	public void parseResonseData() {
		Logger.d(TAG, "replys:" + getBodyContent());
		try {
			JSONArray jArray = new JSONArray(getBodyContent());
			// The list is stored only after every element is built, so a failure leaves the field
			// null instead of partly filled. An empty array gives an empty list.
			List<DriftStarReply> replies = new ArrayList<DriftStarReply>();
			for (int i = 0; i < jArray.length(); i++) {
				DriftStarReply p = new DriftStarReply(jArray.optJSONObject(i));
				replies.add(p);
			}
			setDriftStarReplies(replies);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	public List<DriftStarReply> getDriftStarReplies() {
		return replys;
	}
	public void setDriftStarReplies(List<DriftStarReply> replies) {
		this.replys = replies;
	}
	
}
