package com.dravotra.sft.fresh.model;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of the mall's models. json keeps the object the model was read from, which is what
 * the caches store.
 */
public abstract class FreshObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public String json;

	/**
	 * Null input does nothing. The keys are read in turn; a key that throws stops the reading, and
	 * the keys read before it stay.
	 */
	public void initWithJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		json = jsonObject.toString();
		Iterator<String> iterator = jsonObject.keys();
		try {
			while (iterator.hasNext()) {
				initParamWithJsonAndKey(jsonObject, iterator.next());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called once per key; keys a model does not know are ignored.
	 */
	public abstract void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException;
}
