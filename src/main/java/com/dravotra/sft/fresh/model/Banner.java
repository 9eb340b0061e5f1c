package com.dravotra.sft.fresh.model;

import org.json.JSONObject;

/**
 * A banner of the store's home page; it opens what a home entry of its type opens.
 */
public class Banner extends HomeMenu {

	private static final long serialVersionUID = 1L;

	public Banner(JSONObject json) {
		super(json);
	}
}
