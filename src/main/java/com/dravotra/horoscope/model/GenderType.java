/*
 * Maps two constants to the strings "male" and "female"; getGenderType matches those exactly, case
 * included, and returns null for anything else, including null.
 */
package com.dravotra.horoscope.model;

public enum GenderType {
	MALE("male"), FEMAIL("female");
	public final String name;

	private GenderType(String name) {
		this.name = name;
	}

	public static GenderType getGenderType(String name) {
		try {
			if (MALE.name.equals(name)) {
				return MALE;
			} else if (FEMAIL.name.equals(name)) {
				return FEMAIL;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
