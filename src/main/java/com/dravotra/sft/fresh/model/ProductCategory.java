/*
 * Holds product filter options from a server response: parallel lists of categories, brands and
 * price ranges, plus the value chosen in each list. The lists arrive either as JSON arrays,
 * through the inherited initWithJson and initParamWithJsonAndKey, or as pipe-separated strings
 * through the string setters. Those setters keep the raw string and also split it into the
 * matching array. Prices given as a string are turned into "low-high" ranges at both ends.
 */
package com.dravotra.sft.fresh.model;

import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategory extends FreshObject {

	private static final long serialVersionUID = 1L;
	/*
	 * params
	 */
	private String category;	// 分类
	private String brand;		// 品牌
	private String price;		// 价格

	/**
	 * Filled either by splitting the strings above on "|" or directly from JSON arrays, so they
	 * may not match the strings.
	 */
	private String[] categorys;	// 分类
	private String[] brands;	// 品牌
	private String[] prices;	// 价格
	
	/*
	 * extra params
	 */
	private String category_sel;	// 选择的分类 eg: 水果
	private String brand_sel;		// 选择的品牌 eg:xx品牌
	private String price_sel;		// 选择的价格
	
	public ProductCategory() {}

	public ProductCategory(JSONObject $jsonObject) {
		super.initWithJson($jsonObject);
	}

	public String getCategory() {
		return category;
	}

	/**
	 * A null or empty value is still stored, but the existing categorys array is left as it was,
	 * so the string and the array can then disagree.
	 */
	public void setCategory(String $category) {
		category = $category;
		if(!TextUtils.isEmpty(category)) {
			categorys = $category.split("\\|");
		}
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String $brand) {
		brand = $brand;
		if(!TextUtils.isEmpty(brand)) {
			brands = $brand.split("\\|");
		}
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String $price) {
		price = $price;
		if(!TextUtils.isEmpty(price)) {
			prices = $price.split("\\|");
			// Open-ended edge prices become ranges, e.g. "50|50-100|100" gives ["0-50", "50-100",
			// "100-999999"]; a lone "50" becomes "0-50", which already has a dash, so no upper
			// bound is added.
			if(prices.length > 0 && !prices[0].contains("-")) {
				prices[0] = "0-" + prices[0];
			}
			if(prices.length > 0 && !prices[prices.length-1].contains("-")) {
				prices[prices.length-1] = prices[prices.length-1] + "-999999";
			}
		}
	}

	public String[] getCategorys() {
		return categorys;
	}

	public void setCategorys(String[] $categorys) {
		categorys = $categorys;
	}

	public String[] getBrands() {
		return brands;
	}

	public void setBrands(String[] $brands) {
		brands = $brands;
	}

	public String[] getPrices() {
		return prices;
	}

	public void setPrices(String[] $prices) {
		this.prices = $prices;
	}

	public String getCategory_sel() {
		return category_sel;
	}

	public void setCategory_sel(String $category_sel) {
		category_sel = $category_sel;
	}

	public String getBrand_sel() {
		return brand_sel;
	}

	public void setBrand_sel(String $brand_sel) {
		brand_sel = $brand_sel;
	}

	public String getPrice_sel() {
		return price_sel;
	}

	public void setPrice_sel(String price_sel) {
		this.price_sel = price_sel;
	}

	@Override
	public String toString() {
		return "ProductCategory [category=" + category + ", brand=" + brand
				+ ", price=" + price + ", categorys="
				+ Arrays.toString(categorys) + ", brands="
				+ Arrays.toString(brands) + ", prices=" + Arrays.toString(prices)
				+ "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject $jsonObject, String $key)
			throws JSONException {
		String strValue = $jsonObject.optString($key);
		JSONArray strArrayValue = $jsonObject.optJSONArray($key);
		
		// JSON arrays are copied straight into the arrays without the setters, so the raw strings
		// stay null and prices get no 0- or 999999 padding; the key read here is "categories"
		// while the field is categorys.
		if("categories".equals($key)) {
			categorys = new String[strArrayValue.length()];
			for(int i = 0; i < strArrayValue.length(); i++) {
				categorys[i] = strArrayValue.optString(i);
			}
		}
		if("brands".equals($key)) {
			brands = new String[strArrayValue.length()];
			for(int i = 0; i < strArrayValue.length(); i++) {
				brands[i] = strArrayValue.optString(i);
			}
		}
		if("prices".equals($key)) {
			prices = new String[strArrayValue.length()];
			for(int i = 0; i < strArrayValue.length(); i++) {
				prices[i] = strArrayValue.optString(i);
			}
		}
	}

}
