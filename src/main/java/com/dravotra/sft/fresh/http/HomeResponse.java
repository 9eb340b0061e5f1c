/*
 * Parses the home-screen JSON body into five lists: banners, categories, submenus, sections and
 * brands. parseResponseBody reads each named array, builds one model object per element and
 * appends it in array order. The getters hand out those same list objects, so callers see whatever
 * the last parse left. An empty body or an unparsable root leaves the lists as they were, while a
 * root that parses resets all five before filling them.
 */
package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.Banner;
import com.dravotra.sft.fresh.model.Category;
import com.dravotra.sft.fresh.model.HomeBrand;
import com.dravotra.sft.fresh.model.HomeMenu;
import com.dravotra.sft.fresh.model.HomeSection;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeResponse extends FreshResponse {
	
	private static final String TAG = HomeResponse.class.getSimpleName();
	
	/**
	 * The lists start empty and are never reassigned, so the getters never return null.
	 */
	private List<Category> categories = new ArrayList<Category>();
	private List<Banner> banners = new ArrayList<Banner>();
	private List<HomeMenu> subMenus = new ArrayList<HomeMenu>();
	private List<HomeSection> sections = new ArrayList<HomeSection>();
	private List<HomeBrand> brands = new ArrayList<HomeBrand>();

	@Override
	public void parseResponseBody() {
		// Returns before any clearing, so an empty body keeps the earlier results.
		if (TextUtils.isEmpty(getBody())) {
			Logger.w(TAG, "parseResponseBody :: body is empty");
			return;
		}
		try {
			final JSONObject rootJsonObject = new JSONObject(getBody());
			
			// Clearing comes only after the root object parses, so a malformed body keeps the
			// previous lists; clearing also stops a second parse from doubling every entry.
			categories.clear();
			banners.clear();
			subMenus.clear();
			sections.clear();
			brands.clear();
			
			// optJSONArray yields null when the key is missing or is not an array, and that list
			// then stays empty.
			JSONArray bannersJsonArray = rootJsonObject.optJSONArray("banners");
			if (bannersJsonArray != null) {
				for (int i = 0; i < bannersJsonArray.length(); i++) {
					// optJSONObject gives null for an element that is not an object, and that null
					// goes straight to the Banner constructor; the other four loops do the same.
					JSONObject bannerJsonObject = bannersJsonArray
							.optJSONObject(i);
					Banner banner = new Banner(bannerJsonObject);
					banners.add(banner);
				}
			}
			
			
			JSONArray catgoriesJsonArray = rootJsonObject.optJSONArray("categories");
			if (catgoriesJsonArray != null) {
				for (int i = 0; i < catgoriesJsonArray.length(); i++) {
					JSONObject categoryJsonObject = catgoriesJsonArray
							.optJSONObject(i);
					Category category = new Category(categoryJsonObject);
					categories.add(category);
				}
			}

			JSONArray submenusJsonArray = rootJsonObject.optJSONArray("submenus");
			if (submenusJsonArray != null) {
				for (int i = 0; i < submenusJsonArray.length(); i++) {
					JSONObject submenusJsonObject = submenusJsonArray
							.optJSONObject(i);
					HomeMenu menu = new HomeMenu(submenusJsonObject);
					subMenus.add(menu);
				}
			}

			JSONArray sectionsJsonArray = rootJsonObject.optJSONArray("sections");
			if (sectionsJsonArray != null) {
				for (int i = 0; i < sectionsJsonArray.length(); i++) {
					JSONObject sectionsJsonObject = sectionsJsonArray
							.optJSONObject(i);
					HomeSection section = new HomeSection(sectionsJsonObject);
					sections.add(section);
				}
			}
			JSONArray brandsJsonArray = rootJsonObject.optJSONArray("brands");
			if (brandsJsonArray != null) {
				// Logs only the array length, not the entries.
				Logger.i(TAG,"brand size:"+brandsJsonArray.length());
				for (int i = 0; i < brandsJsonArray.length(); i++) {
					JSONObject brandsJsonObject = brandsJsonArray
							.optJSONObject(i);
					HomeBrand brand = new HomeBrand(brandsJsonObject);
					brands.add(brand);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, "parseResponseBody :: JSONException Error => "
					+ e.getMessage());
		}

	}
	
	/**
	 * Returns the live list, not a copy, so changing it changes this response.
	 */
	public List<Category> getCategories(){
		 return categories;
	 }
	 
	 public List<Banner> getBanners(){
		 return banners;
	 }

	 public List<HomeSection> getSections(){
		 return sections;
	 }
	 public List<HomeMenu> getSubMenus(){
		 return subMenus;
	 }
	 
	 
	 public List<HomeBrand>getBrands(){
		 return brands;
	 }

}
