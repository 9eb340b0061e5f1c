package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.ExpressData;
import com.dravotra.sft.fresh.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shipment's tracking: the carrier's name, the shipment number, the order of the steps
 * ("asc" oldest first, else newest first) and the steps.
 */
public class ExpressInfoResponse extends FreshResponse {
	private static final String TAG = ExpressInfoResponse.class.getSimpleName();

	private ExpressInfo expressInfo;

	@Override
	public void parseResponseBody() {
		try {
			JSONObject json = new JSONObject(getBody());
			expressInfo = new ExpressInfo();
			expressInfo.expTextName = json.optString("expTextName");
			expressInfo.mailNo = json.optString("mailNo");
			expressInfo.ord = json.optString("ord");
			JSONArray data = json.optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				expressInfo.datas.add(new ExpressData(data.getJSONObject(i)));
			}
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public ExpressInfo getExpressInfo() {
		return expressInfo;
	}

	public static class ExpressInfo {
		private String expTextName;
		private String mailNo;
		private String ord;
		private List<ExpressData> datas = new ArrayList<ExpressData>();

		public String getExpTextName() {
			return expTextName;
		}

		public String getMailNo() {
			return mailNo;
		}

		public String getOrd() {
			return ord;
		}

		public List<ExpressData> getDatas() {
			return datas;
		}
	}
}
