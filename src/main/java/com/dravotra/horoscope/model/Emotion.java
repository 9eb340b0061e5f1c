/*
 * Holds a pair of names, ch_Name and en_Name, as a plain bean with getters, setters and toString;
 * nothing parses or checks the values.
 */
package com.dravotra.horoscope.model;

public class Emotion {
	private String ch_Name;
	private String en_Name;

	public String getCh_Name() {
		return ch_Name;
	}

	public String getEn_Name() {
		return en_Name;
	}

	public void setCh_Name(String ch_Name) {
		this.ch_Name = ch_Name;
	}

	public void setEn_Name(String en_Name) {
		this.en_Name = en_Name;
	}

	@Override
	public String toString() {
		return "Emotion [ch_Name=" + ch_Name + ", en_Name=" + en_Name + "]";
	}

}
