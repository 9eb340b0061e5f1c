package com.dravotra.sft.fresh.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product of the store. sku is the chosen prop (with the quantity wanted); props are all of
 * them. checked marks it for the cart's order and delete, and starts checked.
 */
public class Product extends FreshObject {

	private static final long serialVersionUID = 1L;

	public boolean checked = true;

	private String id;
	private String title;
	private float retail_price;
	private float market_price;
	private String[] labels;
	private String[] photos;
	private String img_grid_url;
	private String img_list_url;
	private String detail_link;
	private boolean out_of_stock;
	private boolean auto_pick_up;
	private List<ProductProp> props;
	private ProductProp sku;

	public Product() {
	}

	public Product(JSONObject json) {
		super.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public float getRetail_price() {
		return retail_price;
	}

	public float getMarket_price() {
		return market_price;
	}

	public String[] getLabels() {
		return labels;
	}

	public String[] getPhotos() {
		return photos;
	}

	public String getImg_grid_url() {
		return img_grid_url;
	}

	public void setImg_grid_url(String img_grid_url) {
		this.img_grid_url = img_grid_url;
	}

	public String getImg_list_url() {
		return img_list_url;
	}

	public String getDetail_link() {
		return detail_link;
	}

	public void setDetail_link(String detail_link) {
		this.detail_link = detail_link;
	}

	public boolean isOut_of_stock() {
		return out_of_stock;
	}

	public boolean isAuto_pick_up() {
		return auto_pick_up;
	}

	public List<ProductProp> getProps() {
		return props;
	}

	public void setProps(List<ProductProp> props) {
		this.props = props;
	}

	public ProductProp getSku() {
		return sku;
	}

	public void setSku(ProductProp sku) {
		this.sku = sku;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("id".equals(key)) {
			id = json.optString(key);
		} else if ("title".equals(key)) {
			title = json.optString(key);
		} else if ("retail_price".equals(key)) {
			retail_price = (float) json.optDouble(key, 0);
		} else if ("market_price".equals(key)) {
			market_price = (float) json.optDouble(key, 0);
		} else if ("labels".equals(key)) {
			labels = strings(json.optJSONArray(key));
		} else if ("photos".equals(key)) {
			photos = strings(json.optJSONArray(key));
		} else if ("img_grid_url".equals(key)) {
			img_grid_url = json.optString(key);
		} else if ("img_list_url".equals(key)) {
			img_list_url = json.optString(key);
		} else if ("detail_link".equals(key)) {
			detail_link = json.optString(key);
		} else if ("out_of_stock".equals(key)) {
			out_of_stock = json.optBoolean(key);
		} else if ("auto_pick_up".equals(key)) {
			auto_pick_up = json.optBoolean(key);
		} else if ("props".equals(key)) {
			JSONArray array = json.optJSONArray(key);
			props = new ArrayList<ProductProp>();
			for (int i = 0; array != null && i < array.length(); i++) {
				props.add(new ProductProp(array.optJSONObject(i)));
			}
		} else if ("sku".equals(key)) {
			sku = new ProductProp(json.optJSONObject(key));
		}
	}

	private static String[] strings(JSONArray array) {
		if (array == null) {
			return null;
		}
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = array.optString(i);
		}
		return values;
	}

	@Override
	public String toString() {
		return "Product [id=" + id + ", title=" + title + ", retail_price=" + retail_price + ", sku=" + sku + "]";
	}
}
