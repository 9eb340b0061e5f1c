/*
 * Holds descriptive data for one zodiac sign as strings. The constructor walks the JSON object's
 * keys and passes each one to initParamWithJsonAndKey. Like Horoscope, it does not use
 * PlayObject.initWithJson, so one failing key stops the rest.
 */
package com.dravotra.horoscope.model;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zodiac model
 */
public class Symbol extends PlayObject {

	private static final long serialVersionUID = 1L;
	private String star_name;// 星名称
	/**
	 * Filled from the JSON key "guardian"; the field and its accessors keep the spelling quardian.
	 */
	private String quardian;// 守护者
	private String property;// 属性
	private String symbol;// 星象
	private String represent;// 代表
	private String lover;// 恋人
	private String characters;// 性格
	private String boron_time;// 生辰时光

	/**
	 * The single try around the loop means the first getString failure prints a trace and leaves
	 * the field of every unvisited key null. A null jsonObj gives an object with all fields null.
	 */
	public Symbol(JSONObject jsonObj) {
		try {
			@SuppressWarnings("unchecked")
			Iterator<String> iterator = jsonObj.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();

				initParamWithJsonAndKey(jsonObj, key);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getStar_name() {
		return star_name;
	}

	public void setStar_name(String star_name) {
		this.star_name = star_name;
	}

	public String getQuardian() {
		return quardian;
	}

	public void setQuardian(String quardian) {
		this.quardian = quardian;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getRepresent() {
		return represent;
	}

	public void setRepresent(String represent) {
		this.represent = represent;
	}

	public String getLover() {
		return lover;
	}

	public void setLover(String lover) {
		this.lover = lover;
	}

	public String getCharacters() {
		return characters;
	}

	public void setCharacters(String characters) {
		this.characters = characters;
	}

	public String getBoron_time() {
		return boron_time;
	}

	public void setBoron_time(String boron_time) {
		this.boron_time = boron_time;
	}

	@Override
	public String toString() {
		return "Symbol [star_name=" + star_name + ", quardian=" + quardian
				+ ", property=" + property + ", symbol=" + symbol
				+ ", represent=" + represent + ", lover=" + lover
				+ ", characters=" + characters + ", boron_time=" + boron_time
				+ "]";
	}

	/**
	 * Keys are matched exactly and case-sensitively, and any other key is ignored. A JSONException
	 * from getString is left to the constructor's catch.
	 */
	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObj, String key)
			throws JSONException {

		if ("star_name".equals(key)) {
			setStar_name(jsonObj.getString(key));
		}

		if ("guardian".equals(key)) {
			setQuardian(jsonObj.getString(key));
		}

		if ("property".equals(key)) {
			setProperty(jsonObj.getString(key));
		}

		if ("symbol".equals(key)) {
			setSymbol(jsonObj.getString(key));
		}

		if ("represent".equals(key)) {
			setRepresent(jsonObj.getString(key));
		}

		if ("lover".equals(key)) {
			setLover(jsonObj.getString(key));
		}

		if ("characters".equals(key)) {
			setCharacters(jsonObj.getString(key));
		}

		if ("boron_time".equals(key)) {
			setBoron_time(jsonObj.getString(key));
		}

	}
}
