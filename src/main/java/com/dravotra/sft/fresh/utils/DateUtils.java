package com.dravotra.sft.fresh.utils;

import java.util.Date;

/**
 * The mall formats and parses dates with the app's DateUtils (formatDate, parseDate).
 */
public class DateUtils extends com.elvavik.notification.utils.DateUtils {

	/**
	 * How long ago, as the horoscope screens show it: "刚刚", "5分钟前", "昨天 晚上", "12月01日".
	 */
	public static String getTimeLine(Date date) {
		return com.dravotra.horoscope.utils.DateUtils.getTimeLine(date);
	}

	/**
	 * The date and time to the minute, e.g. "2026-12-16 13:50"; a null date gives "".
	 */
	public static String getTimeLine2(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm");
	}
}
