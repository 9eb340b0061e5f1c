/*
 * Holds one home-page block: a name plus a list of Section entries, each with a title, image, id
 * and type, parsed from the JSON "objects" array. initDefaultHomeSection builds a placeholder
 * block of six empty sections.
 */
package com.dravotra.sft.fresh.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSection extends FreshObject {

	private static final long serialVersionUID = 1L;
	private String name;
	private List<Section> sections = new ArrayList<Section>();

	/**
	 * name:可以是”商品” / “分类” / “专题” / 店铺”，只有分类才有多个分类，其余的都只有一个
	 * objects:optional 对象的集合
	 */

	public HomeSection() {
	}

	public HomeSection(JSONObject json) {
		super.initWithJson(json);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Section> getSections() {
		return sections;
	}

	/**
	 * Section is an inner (non-static) class, so each instance is created through a HomeSection,
	 * as in the loops below.
	 */
	public class Section extends FreshObject {
		private static final long serialVersionUID = 1L;
		/**
		 * type":商品/分类/专题，指的是当前可跳转的对象是什么 id，指的是objects对象的ID
		 */
		private String title, image, id, type;

		public Section() {
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public Section(JSONObject json) {
			super.initWithJson(json);
		}

		@Override
		public void initParamWithJsonAndKey(JSONObject json, String key)
				throws JSONException {
			String value = json.optString(key);
			if ("id".equals(key)) {
				this.id = value;
			}
			if ("type".equals(key)) {
				this.type = value;
			}
			if ("title".equals(key)) {
				this.title = value;
			}
			if ("image".equals(key)) {
				this.image = value;
			}
		}

	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {
		String value = json.optString(key);
		// Both forms are read for every key, but the array is used only for "objects". That value
		// must be an array of JSON objects, since array.length() and getJSONObject are called on
		// it directly.
		JSONArray array = json.optJSONArray(key);
		if ("name".equals(key)) {
			this.name = value;
		}
		if ("objects".equals(key)) {
			// Clearing first means a repeated objects key replaces the sections rather than adding
			// to them.
			this.sections.clear();
			for (int i = 0; i < array.length(); i++) {
				this.sections.add(new Section(array.getJSONObject(i)));
			}
		}
	}

	public void initDefaultHomeSection() {
		// A new list replaces the old one, so a list returned by an earlier getSections call is
		// not altered.
		this.sections = new ArrayList<HomeSection.Section>();
		this.setName("主题馆");
		for (int i = 0; i < 6; i++) {
			this.sections.add(new Section());
		}
	}

}
