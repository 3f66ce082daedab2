package com.dralenex.wanneng.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static final String dateFormatYMDofChinese = "yyyy年MM月dd日";

    /**
     * Formats a time given in seconds since 1970 (not milliseconds) with pattern, in the device's
     * time zone, e.g. formatData("yyyy年MM月dd日", 0) gives "1970年01月01日" in UTC.
     */
    public static String formatData(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
