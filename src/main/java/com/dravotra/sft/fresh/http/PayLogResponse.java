/*
 * Parses a body whose top-level keys each hold an array of pay log records. Each record becomes a
 * PayLog tagged with a display-string resource chosen by its key. The combined list is then sorted
 * by notify time, greatest first, and getPayLogs returns that live list.
 */
package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.R;
import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.PayLog;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayLogResponse extends FreshResponse {
	private static final String TAG = PayLogResponse.class.getSimpleName();

	private List<PayLog> payLogs = new ArrayList<PayLog>();


	@Override
	public void parseResponseBody() {
		if (TextUtils.isEmpty(getBody())){
			Logger.w(TAG, "parseResponseBody :: body is empty");
			return;
		}
		try {
			// Cleared before the root is parsed, so a malformed body leaves the list empty.
			payLogs.clear();
			final JSONObject rootJsonObject  = new JSONObject(getBody());
			Iterator<String> iterator = rootJsonObject.keys();

			while (iterator.hasNext()){
				String key = iterator.next();
				JSONArray jsonArray = rootJsonObject.optJSONArray(key);
				// Keys whose value is not an array, or is an empty one, are skipped.
				if(jsonArray == null || jsonArray.length() <= 0)
					continue;
				for (int i = 0; i < jsonArray.length(); i++){
					PayLog payLog = new PayLog(jsonArray.optJSONObject(i));
					// Only the "alipay_quick" key gets the quick string; every other key gets the
					// wap string.
					payLog.setPay_type_res_id("alipay_quick".equals(key) ? 
							R.string.fresh_pay_log_paytype_alipay_quick : R.string.fresh_pay_log_paytype_alipay_wap);
					payLogs.add(payLog);
				}
			}
			
			// A swap sort, descending by notify_time compareTo. For times [b, c, a], i=0 swaps
			// with c to give [c, b, a], and no later pair swaps.
			for(int i = 0 ; i < payLogs.size() ; i++){
				for(int j = i ; j < payLogs.size() ; j++){
					if(payLogs.get(j).getNotify_time().compareTo(payLogs.get(i).getNotify_time())>0){
						// The displaced entry is rebuilt from its json, so its resource id has to
						// be copied over by hand.
						PayLog tmpLog = new PayLog(new JSONObject(payLogs.get(i).json));
						tmpLog.setPay_type_res_id(payLogs.get(i).getPay_type_res_id());
						payLogs.set(i, payLogs.get(j));
						payLogs.set(j, tmpLog);
					}
				}
			}
		}catch (JSONException e){
			e.printStackTrace();
			Logger.e(TAG, "parseResponseBody :: JSONException Error => "
					+ e.getMessage());
		}
	}
	
	public List<PayLog> getPayLogs(){
		return payLogs;
	}
	
	
}
