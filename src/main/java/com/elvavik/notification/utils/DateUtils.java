package com.elvavik.notification.utils;

import android.content.Context;

import com.elvavik.model.Option;
import com.elvavik.utils.PrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    // birth years offered: ages 18 to 70
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 70;

    /**
     * A null date gives "".
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Null when the text is empty or does not match the pattern.
     */
    public static Date parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Today as yyyy-MM-dd, the form the daily preference keys are built from.
     */
    public static String today() {
        return formatDate(new Date(), DAY_PATTERN);
    }

    /**
     * The text is compared by its yyyy-MM-dd start, so both a day and a full time stamp work.
     */
    public static boolean isToday(String date) {
        return !TextUtils.isEmpty(date) && date.startsWith(today());
    }

    public static boolean isToday(Date date) {
        return date != null && today().equals(formatDate(date, DAY_PATTERN));
    }

    /**
     * Seconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String getDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    public static int getBirthdayYear(int age) {
        return Calendar.getInstance().get(Calendar.YEAR) - age;
    }

    /**
     * The date age years before today, as yyyy-MM-dd.
     */
    public static String getBirthday(int age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        return formatDate(calendar.getTime(), DAY_PATTERN);
    }

    /**
     * Birth years from the oldest to the youngest allowed age, oldest first.
     */
    public static List<String> getYearList() {
        List<String> years = new ArrayList<>();
        for (int age = MAX_AGE; age >= MIN_AGE; age--) {
            years.add("" + getBirthdayYear(age));
        }
        return years;
    }

    /**
     * Months "01".."12" of the year, each with its days: value is the day number and text is the
     * two-digit day, so a choice joins to yyyy-MM-dd.
     */
    public static LinkedHashMap<String, List<Option>> getMonthAndDay(int year) {
        LinkedHashMap<String, List<Option>> months = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (int month = 0; month < 12; month++) {
            calendar.clear();
            calendar.set(year, month, 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<Option> dayList = new ArrayList<>();
            for (int day = 1; day <= days; day++) {
                dayList.add(new Option(day, String.format(Locale.getDefault(), "%02d", day)));
            }
            months.put(String.format(Locale.getDefault(), "%02d", month + 1), dayList);
        }
        return months;
    }

    /**
     * The experience card count is kept per day: it starts again at 0 once the date it was
     * counted on is not today.
     */
    public static void cleanExperienceCount(Context context) {
        if (!isToday(PrefUtils.getString(context, "experience_card_date"))) {
            PrefUtils.putInt(context, "experience_card_count", 0);
        }
    }
}
