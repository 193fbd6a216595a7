package cn.brisarex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Dates are "yyyy-MM-dd"; an unparseable date compares as not bigger.
 */
public class DateUtils {
    private static long parse(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
    }

    /** True when date2 is after date1. */
    public static boolean isDate2Bigger(String date1, String date2) {
        try {
            return parse(date2) > parse(date1);
        } catch (Exception e) {
            return false;
        }
    }

    /** True when date1 is after date2. */
    public static boolean isDateOneBigger(String date1, String date2) {
        return isDate2Bigger(date2, date1);
    }

    /** A duration in seconds as e.g. "1小时5分30秒"; leading zero units are left out. */
    public static String formatDateTime(long seconds) {
        long d = seconds / 86400, h = seconds % 86400 / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (d > 0) sb.append(d).append("天");
        if (sb.length() > 0 || h > 0) sb.append(h).append("小时");
        if (sb.length() > 0 || m > 0) sb.append(m).append("分");
        return sb.append(s).append("秒").toString();
    }
}
