// Stand-in for the old Alipay SDK's result reader: the memo of a "key={value};..." string.
package com.alipay.android.app.lib;

public class Result {
    private final String memo;

    public Result(String raw) {
        memo = value(raw, "memo");
    }

    public String getResult() {
        return memo;
    }

    private static String value(String raw, String key) {
        if (raw == null) {
            return null;
        }
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf('}', start);
        return end < 0 ? null : raw.substring(start, end);
    }
}
