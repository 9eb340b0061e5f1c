package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One choice (sku) of a product: its value (e.g. a size), prices, stock and the quantity wanted.
 */
public class ProductProp extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String id;
	private String value;
	private float retail_price;
	private float market_price;
	private int quantity;
	private boolean out_of_stock;

	public ProductProp() {
	}

	public ProductProp(JSONObject json) {
		super.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public float getRetail_price() {
		return retail_price;
	}

	public float getMarket_price() {
		return market_price;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * Also written into json, which the cart stores.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
		try {
			JSONObject object = json == null ? new JSONObject() : new JSONObject(json);
			json = object.put("quantity", quantity).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isOut_of_stock() {
		return out_of_stock;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("id".equals(key)) {
			id = json.optString(key);
		} else if ("value".equals(key)) {
			value = json.optString(key);
		} else if ("retail_price".equals(key)) {
			retail_price = (float) json.optDouble(key, 0);
		} else if ("market_price".equals(key)) {
			market_price = (float) json.optDouble(key, 0);
		} else if ("quantity".equals(key)) {
			quantity = json.optInt(key);
		} else if ("out_of_stock".equals(key)) {
			out_of_stock = json.optBoolean(key);
		}
	}

	@Override
	public String toString() {
		return "ProductProp [id=" + id + ", value=" + value + ", retail_price=" + retail_price
				+ ", quantity=" + quantity + "]";
	}
}
