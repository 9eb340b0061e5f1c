/*
 * Converts between Date and text with SimpleDateFormat, and builds a relative Chinese time label
 * and a zodiac sign lookup on top of those two helpers. formatDate and parseDate catch their own
 * failures and return an empty string or null instead. getTimeLine and getConstel keep going on
 * those results, and fall back to null or aries when something still throws. The two-argument
 * getTimeLine joins the date part of one Date with the time of day of another and passes the
 * result to the one-argument form.
 */
package com.dravotra.horoscope.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dravotra.horoscope.R;
import com.dravotra.horoscope.model.ConstellationType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/**
	 * Shared patterns; the full pattern is what the two-argument getTimeLine rebuilds from the
	 * other two.
	 */
	public static final String DF_YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";
	public static final String DF_YYYYMMDD = "yyyy-MM-dd";
	public static final String DF_HHMMSS = "HH:mm:ss";

	/**
	 * 格式化日期授成文本
	 */
	public static String formatDate(Date date, String format) {
		// A null date skips formatting and yields an empty string.
		if (date != null) {
			try {
				// A new formatter is made on every call so callers never share one
				// SimpleDateFormat. An invalid pattern throws here, is caught below, and the
				// result is then an empty string.
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				return sdf.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * 将文本日期解释成date
	 */
	public static Date parseDate(String dateString, String format) {
		Date date = null;
		try {
			// Null or empty text skips parsing and returns null. Text that does not match the
			// pattern throws ParseException, which is caught, so the result is also null.
			if (!TextUtils.isEmpty(dateString)) {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				return sdf.parse(dateString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 时间轴显示
	 * <p>
	 * 1分钟内显示刚刚 1-60分钟前显示*分钟前 1-4小时显示*小时前 4小时-3天显示今天/昨天/前天+时段
	 * 3-10天显示*天前 10天以上显示具体的几月几号
	 */
	public static String getTimeLine(Date timeline) {
		String content = null;
		try {
		    // A null argument is treated as the current moment, so it always comes out as 刚刚.
		    if(timeline==null){
		        timeline = new Date();
		    }
			long current = System.currentTimeMillis();
			long time = timeline.getTime();
			long interval = current - time;

			// Future times also count as 刚刚. Integer division truncates in the later buckets:
			// 125,000 ms gives 2分钟前, and 3 h 50 min gives 3小时前.
			if (time > current || Math.abs(interval) < 60000) {
				// 1分钟内
				content = "刚刚";
			} else if (interval < (60 * 60 * 1000)) {
				// 1分钟到1小时内
				content = (interval / (60 * 1000)) + "分钟前";
			} else if (interval < (4 * 60 * 60 * 1000)) {
				// 1小时到4小时内
				content = (interval / (60 * 60 * 1000)) + "小时前";
			} else if (interval < (3 * 24 * 60 * 60 * 1000)) {
				// 4小时到3天内

				int days_s = Integer.valueOf(formatDate(timeline, "dd"));
				// The label comes from the number of calendar days between the shown day and today.
				// A difference of 0, 1 or 2 is named, and 3 uses the weekday name from "E". No other
				// difference appends a prefix.
				int days_c = days_s + Math.round((parseDate(formatDate(new Date(), DF_YYYYMMDD), DF_YYYYMMDD).getTime()
						- parseDate(formatDate(timeline, DF_YYYYMMDD), DF_YYYYMMDD).getTime()) / (24 * 60 * 60 * 1000f));

				// Example of the calendar-day difference used below: 22:00 yesterday, seen at
				// 03:00 today, is 5 hours old, so it lands in this bucket. Both midnights are one
				// day apart, so the label is 昨天 晚上. Math.round absorbs 23- or 25-hour days.
				int hs = Integer.valueOf(formatDate(timeline, "HH"));

				StringBuffer timeAMPM = new StringBuffer();

				if (days_s == days_c) {
					timeAMPM.append("今天 ");
				} else if ((days_c - days_s) == 1) {
					timeAMPM.append("昨天 ");
				} else if ((days_c - days_s) == 2) {
					timeAMPM.append("前天 ");
				} else if ((days_c - days_s) == 3) {
					timeAMPM.append(formatDate(timeline, "E "));
				}

				// Hour buckets cover 0–23 without gaps; for example, hour 13 appends 中午.
				if (hs >= 0 && hs < 5) {
					timeAMPM.append("凌晨");
				} else if (hs >= 5 && hs < 10) {
					timeAMPM.append("早上");
				} else if (hs >= 10 && hs < 12) {
					timeAMPM.append("上午");
				} else if (hs >= 12 && hs < 14) {
					timeAMPM.append("中午");
				} else if (hs >= 14 && hs < 18) {
					timeAMPM.append("下午");
				} else if (hs >= 18 && hs < 24) {
					timeAMPM.append("晚上");
				}

				content = timeAMPM.toString();
			} else if (interval < (10 * 24 * 60 * 60 * 1000)) {
				// 3-10天内
				content = (interval / (24 * 60 * 60 * 1000)) + "天前";
			} else {
				// 10天以上
				content = formatDate(timeline, "MM月dd日");
			}
		} catch (Exception e) {
			// Any failure in the steps above leaves content null, which is then returned.
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Uses the calendar date of dateline and the clock time of timeline. For example, 2 March plus
	 * 08:15:00 is parsed back into one Date and labelled by the one-argument form.
	 */
	public static String getTimeLine(Date dateline, Date timeline) {
		String content = null;

		try {
			String datestring = formatDate(dateline, DF_YYYYMMDD) + " " + formatDate(timeline, DF_HHMMSS);

			Date dt = parseDate(datestring, DF_YYYYMMDD_HHMMSS);
			content = getTimeLine(dt);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 根据时间 返回星座类型
	 */
	public static  ConstellationType getConstel(Date date){
	    try {
	        // Zero-padded "MM-dd" makes string order match date order. For example, "02-29" sorts
	        // between "02-19" and "03-20", so it returns pisces.
	        String birthday = formatDate(date, "MM-dd");
	        
	        if("03-21".compareTo(birthday)<=0 & birthday.compareTo("04-19")<=0){
	            return ConstellationType.aries;
	        }
	        if("04-20".compareTo(birthday)<=0 & birthday.compareTo("05-20")<=0){
	            return ConstellationType.taurus;
	        }
	        if("05-21".compareTo(birthday)<=0 & birthday.compareTo("06-21")<=0){
	            return ConstellationType.gemini;
	        }
	        if("06-22".compareTo(birthday)<=0 & birthday.compareTo("07-22")<=0){
	            return ConstellationType.cancer;
	        }
	        if("07-23".compareTo(birthday)<=0 & birthday.compareTo("08-22")<=0){
                return ConstellationType.leo;
            }
	        if("08-23".compareTo(birthday)<=0 & birthday.compareTo("09-22")<=0){
                return ConstellationType.virgo;
            }
	        if("09-23".compareTo(birthday)<=0 & birthday.compareTo("10-23")<=0){
                return ConstellationType.libra;
            }
	        if("10-24".compareTo(birthday)<=0 & birthday.compareTo("11-22")<=0){
                return ConstellationType.scorpio;
            }
	        if("11-23".compareTo(birthday)<=0 & birthday.compareTo("12-21")<=0){
                return ConstellationType.sagittarius;
            }
	        // Capricorn's range crosses the new year, so | joins "12-22" to "12-31" with "01-01"
	        // to "01-19"; "12-25" matches the first half and "01-05" the second.
	        if("12-22".compareTo(birthday)<=0 | birthday.compareTo("01-19")<=0){
                return ConstellationType.capricorn;
            }
	        if("01-20".compareTo(birthday)<=0 & birthday.compareTo("02-18")<=0){
                return ConstellationType.aquarius;
            }
	        if("02-19".compareTo(birthday)<=0 & birthday.compareTo("03-20")<=0){
                return ConstellationType.pisces;
            }
	        
        } catch (Exception e) {
            e.printStackTrace();
        }
	    // Reached when no range matches or formatting throws.
	    return ConstellationType.aries;
	}

	/**
	 * Returns the same drawable on every call; ctx is not read.
	 */
	public static int getRandomDriftstarBg(Context ctx) {
		return R.drawable.i_bg_driftstar_5;
	}

}
