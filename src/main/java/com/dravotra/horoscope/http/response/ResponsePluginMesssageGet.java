/*
 * Parses a JSON array of messages into ChatMsg objects, choosing the wrapping by each element's
 * "type". If the body is not such an array, it tries to read an error message instead; success is
 * set only after the whole list is built.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.ChatMsg;
import com.dravotra.horoscope.model.PluginMsgHeartTest;
import com.dravotra.horoscope.model.PluginMsgImgWord;
import com.dravotra.horoscope.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponsePluginMesssageGet extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponsePluginMesssageGet.class.getSimpleName();
	private List<ChatMsg> chatMsgs;
	private boolean success = false;
	private String errorMsg;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "ResponsePluginMesssageGet:" + getBodyContent());
		try {
			JSONArray jArray = new JSONArray(getBodyContent());
			List<ChatMsg> chatmsgs = new ArrayList<ChatMsg>();
			for (int i = 0; i < jArray.length(); i++) {
				// optJSONObject returns null for a non-object element, which makes the type check
				// below throw and abandons the whole list with success left false.
				JSONObject oJsonObject = jArray.optJSONObject(i);
				// The three type strings differ, so each element matches at most one branch.
				// "image-word" and "hearttest" wrap a specialised model in an empty ChatMsg,
				// "word" builds a ChatMsg directly, and any other type is skipped.
				if ("image-word".equals(oJsonObject.optString("type"))) {
					ChatMsg chatMsg = new ChatMsg();
					PluginMsgImgWord p = new PluginMsgImgWord(oJsonObject);
					chatMsg.setMsgImgWord(p);
					chatmsgs.add(chatMsg);
				}
				if ("hearttest".equals(oJsonObject.optString("type"))) {
					ChatMsg chatMsg = new ChatMsg();
					PluginMsgHeartTest p = new PluginMsgHeartTest(oJsonObject);
					chatMsg.setMsgHeartTest(p);
					chatmsgs.add(chatMsg);					
				}
				if("word".equals(oJsonObject.optString("type"))){
					ChatMsg p = new ChatMsg(oJsonObject);
					chatmsgs.add(p);
				}
			}

			setChatMsgs(chatmsgs);
			success = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// This is reached after a failed array parse, for a body such as an object holding
			// "errmsg". getString throws when that key is absent, leaving errorMsg null.
			if (!success) {
				errorMsg = new JSONObject(getBodyContent()).getString("errmsg");
			}
		} catch (Exception ex) {
		}
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public boolean isSuccess() {
		return success;
	}

	public List<ChatMsg> getChatMsgs() {
		return chatMsgs;
	}

	public void setChatMsgs(List<ChatMsg> chatMsgs) {
		this.chatMsgs = chatMsgs;
	}

}
