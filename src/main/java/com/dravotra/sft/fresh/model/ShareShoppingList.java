/*
 * Response model for sharing a new shopping list; it maps no JSON keys to fields.
 */
package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享新增购物清单返回信息
 */
public class ShareShoppingList extends FreshObject {

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
		
	}
}
