/*
 * Holds one order line: product and property ids, sale price, quantity, title, property name and
 * value, and the product image, parsed from JSON with the strict get methods. time and
 * product_prop_id are not read from JSON and change only through their setters. toString prints
 * every field.
 */
package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderItem extends FreshObject {
	
	private static final long serialVersionUID = 1L;
	

	/* product_id : required, number, 产品id 
	 * product_prop_id : required, number, 属性值id
	 * sale_price : required, number, 活动价格
	 * quantity : required, number, 产品数量 
	 * product_image : required, 活动图片 
	 * product_prop_name : required, string, 属性名
	 * product_prop_value : required, string, 属性值 
	 * product_title : required, string, 标题
	 */
	private long product_id, product_prop_id;
	/**
	 * Narrowed from the JSON double, so a price keeps only float precision; for example, 0.1 is
	 * stored as the nearest float.
	 */
	private float sale_price;
	private Image product_image;
	private String product_title;
	private int quantity;
	private long time;
	private String product_prop_name, product_prop_value;

	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}
	public long getProduct_prop_id() {
		return product_prop_id;
	}
	public void setProduct_prop_id(long product_prop_id) {
		this.product_prop_id = product_prop_id;
	}
	public float getSale_price() {
		return sale_price;
	}
	public void setSale_price(float sale_price) {
		this.sale_price = sale_price;
	}
	public Image getProduct_image() {
		return product_image;
	}
	public void setProduct_image(Image product_image) {
		this.product_image = product_image;
	}
	public String getProduct_title() {
		return product_title;
	}
	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public String getProduct_prop_name() {
		return product_prop_name;
	}
	public void setProduct_prop_name(String product_prop_name) {
		this.product_prop_name = product_prop_name;
	}
	public String getProduct_prop_value() {
		return product_prop_value;
	}
	public void setProduct_prop_value(String product_prop_value) {
		this.product_prop_value = product_prop_value;
	}
	/**
	 * Leaves every field at its default: 0 for numbers, null for strings and the image.
	 */
	public OrderItem() {
		super();
	}
	public OrderItem(JSONObject json) {
		super.initWithJson(json);
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {

		// Each get call throws JSONException when the value is absent or of the wrong type, and
		// that exception propagates out of this method. Keys not listed, including
		// product_prop_id, are skipped.
		if ("product_id".equals(key)) {
			setProduct_id(json.getLong(key));
		} else if("sale_price".equals(key)) {
			setSale_price((float) json.getDouble(key));
		} else if ("product_image".equals(key)) {
			// The image sits one level deeper: product_image must be an object whose own "image"
			// object is passed to the Image constructor, as in
			// {"product_image":{"image":{"url":"a.jpg"}}}.
			JSONObject image = json.getJSONObject(key);
			if (image != null) {
				setProduct_image(new Image(image.getJSONObject("image")));
			}
		}
		else if ("product_title".equals(key)) {
			setProduct_title(json.getString(key));
		}
		else if ("quantity".equals(key)) {
			setQuantity(json.getInt(key));
		} else if("product_prop_name".equals(key)) {
			setProduct_prop_name(json.getString(key));
		} else if("product_prop_value".equals(key)) {
			setProduct_prop_value(json.getString(key));
		}
	}
	
	@Override
	public String toString() {
		// Fields are appended in a fixed order starting with time, and product_image is printed
		// through Image.toString.
		StringBuilder sb = new StringBuilder();
		sb.append(OrderItem.class.getSimpleName()+"[");
		sb.append("time = "+time);
		sb.append(", product_id = "+product_id);
		sb.append(", product_prop_id = "+product_prop_id);
		sb.append(", sale_price = "+sale_price);
		sb.append(", product_image = "+product_image);
		sb.append(", product_title = "+product_title);
		sb.append(", quantity = "+quantity);
		sb.append(", product_prop_name = "+product_prop_name);
		sb.append(", product_prop_value = "+product_prop_value);
		sb.append("]");
		return sb.toString();
	}
}
