/*
 * Maps the login strings "weibo", "weichat" and "QQ" to constants. getLoginType matches
 * case-sensitively, so "qq", null or any unknown input returns null.
 */
package com.dravotra.horoscope.model;

public enum LoginType {

	WEIBO("weibo"), WEICHAT("weichat"), QQ("QQ");

	public final String name;

	LoginType(String name) {
		this.name = name;
	}

	public static LoginType getLoginType(String _type) {
		try {
			if (WEIBO.name.equals(_type))
				return WEIBO;

			if (WEICHAT.name.equals(_type))
				return WEICHAT;

			if (QQ.name.equals(_type))
				return QQ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
