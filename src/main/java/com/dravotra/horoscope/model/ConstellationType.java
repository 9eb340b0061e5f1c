/*
 * Lists the twelve constellations, each carrying its Chinese display string, and looks up a
 * constant from that string.
 */
package com.dravotra.horoscope.model;

public enum ConstellationType {
	aries("白羊座"), taurus("金牛座"), gemini("双子座"),
	cancer("巨蟹座"), leo("狮子座"), virgo("处女座"),
	libra("天秤座"), scorpio("天蝎座"), sagittarius("射手座"),
	capricorn("摩羯座"), aquarius("水瓶座"), pisces("双鱼座");
	/**
	 * Separate from Enum.name(), which returns the identifier such as "aries"; lookups here
	 * compare against this field.
	 */
	public final String name;

	private ConstellationType(String name) {
		this.name = name;
	}

	/**
	 * Compares each constant's string to the argument in declaration order, so a null or unmatched
	 * argument returns null instead of throwing.
	 */
	public static ConstellationType getConstelType(String name) {
		try {
			if (aries.name.equals(name)) {
				return aries;
			} else if (taurus.name.equals(name)) {
				return taurus;
			} else if (gemini.name.equals(name)) {
				return gemini;
			} else if (cancer.name.equals(name)) {
				return cancer;
			} else if (leo.name.equals(name)) {
				return leo;
			} else if (virgo.name.equals(name)) {
				return virgo;
			} else if (libra.name.equals(name)) {
				return libra;
			} else if (scorpio.name.equals(name)) {
				return scorpio;
			} else if (sagittarius.name.equals(name)) {
				return sagittarius;
			} else if (capricorn.name.equals(name)) {
				return capricorn;
			} else if (aquarius.name.equals(name)) {
				return aquarius;
			} else if (pisces.name.equals(name)) {
				return pisces;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
