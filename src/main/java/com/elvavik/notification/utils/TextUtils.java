package com.elvavik.notification.utils;

import android.text.Html;
import android.text.Spanned;

public class TextUtils {

    /**
     * True for null and for a value whose text is "" (callers pass text and enum values alike).
     * The text "null" is not empty here.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }
}
