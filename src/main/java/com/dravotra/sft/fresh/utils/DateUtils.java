package com.dravotra.sft.fresh.utils;

/**
 * The mall formats and parses dates with the app's DateUtils (formatDate, parseDate).
 */
public class DateUtils extends com.elvavik.notification.utils.DateUtils {
}
