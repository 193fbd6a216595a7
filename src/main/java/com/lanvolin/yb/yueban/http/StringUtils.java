/*
 * Static helpers that turn prices, timestamps and region names into display text. Each call builds
 * its own DecimalFormat or SimpleDateFormat, so no formatter is shared between calls. The
 * String-based date helpers return "" for null and return the input unchanged when it cannot be
 * parsed. The exceptions are getMdHM, which substitutes the current time, and stringToDate and
 * stringToLong, which return null and 0.
 */
package com.lanvolin.yb.yueban.http;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串相关帮助类
 */
public class StringUtils {
    /**
     * Pattern shared by getTime and stringToDate.
     */
    private static String formatType = "yyyy-MM-dd HH:mm:ss";

    public static DecimalFormat getDecimalFormat() {
        return new DecimalFormat("0.00");
    }

    public static DecimalFormat getDecimalFormat2() {
        // No fraction digits, and DecimalFormat rounds half-even by default: 12.5 shows as 12,
        // 13.5 as 14.
        return new DecimalFormat("0");
    }

    /**
     * Keeps only the text before the first space, so a date-time string prints just its date part
     * after the 发布时间： prefix. Null gives an empty string with no prefix.
     */
    public static String getYMD(String time) {
        if (null == time) {
            return "";
        }
        String result = "发布时间：";
        int index = time.indexOf(" ");
        if (index == -1) {
            return result + time;
        } else {
            return result + time.substring(0, index);
        }
    }

    public static String getStr(String str) {
        // Returns an empty string for null, empty, or exactly 县 or 市辖区; any other text passes
        // through unchanged.
        if (null == str || str.length() == 0 || str.equals("县") || str.equals("市辖区")) {
            return "";
        } else {
            return str;
        }
    }

    public static String getPrice(float price) {
        // Exactly zero shows 免费; any other amount is rounded to a whole number, so 9.99 becomes ¥
        // 10 and 0.4 becomes ¥ 0.
        if (price == 0) {
            return "免费";
        } else {
            return "¥ " + getDecimalFormat2().format(price);
        }
    }

    public static String getPrice(double amount) {
        if (amount == 0) {
            return "免费";
        } else {
            return "¥ " + getDecimalFormat2().format(amount);
        }
    }

    public static String getBalance(float amount) {
        // Two decimals inside full-width parentheses, so 3.5 gives （余额：¥ 3.50）.
        return "（余额：¥ " + getDecimalFormat().format(amount) + "）";
    }

    public static String getPriceOrder(double money) {
        return "¥ " + getDecimalFormat().format(money);
    }

    public static String getPriceOrder(float money) {
        return "¥ " + getDecimalFormat().format(money);
    }

    public static String getHM(String datatime) {
        String result;
        if (datatime == null) {
            result = "";
        } else {
            // Expects a bare time such as 08:30:15 and drops the seconds, giving 08:30.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            try {
                Date date = format.parse(datatime);
                result = getHM(date);
            } catch (ParseException e) {
                result = datatime;
                e.printStackTrace();
            }
        }
        return result;
    }
    public static String getHMDate(String datatime) {
        String result;
        if (datatime == null) {
            result = "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(datatime);
                result = getHM(date);
            } catch (ParseException e) {
                result = datatime;
                e.printStackTrace();
            }
        }

        return result;
    }
    public static String getYMDHMDate(String datatime) {
        String result;
        if (datatime == null) {
            result = "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(datatime);
                // Reformats the parsed value to drop the seconds while keeping the date.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                result = format1.format(date);
            } catch (ParseException e) {
                result = datatime;
                e.printStackTrace();
            }
        }
        return result;
    }
    public static String getHM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

        return simpleDateFormat.format(date);
    }

    public static String getMdW(String datatime) {
        String result;
        if (datatime == null) {
            result = "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(datatime);
                result = getMdW(date);
            } catch (ParseException e) {
                result = datatime;
                e.printStackTrace();
            }
        }

        return result;
    }

    public static String getMdW(Date date) {
        // Locale.CHINA fixes the weekday name in Chinese whatever the device language; the other
        // helpers use the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 EEEE", Locale.CHINA);

        return simpleDateFormat.format(date);
    }

    public static String getMdHM(String dateStr) {
        Date date;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A null or unparseable string falls back to the current time rather than to an empty
            // string.
            date = dateStr == null ? new Date() : dateFormat.parse(dateStr);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    public static String getYMD(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String getYMDHMS(Date date) {
        // Two spaces separate the date and the time in this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return format.format(date);
    }

    /**
     * Matches the digits anywhere in typeStr: "1" gives 视频咨询, "2" gives 面对面咨询, and "12" joins both
     * with a slash. A null typeStr throws NullPointerException.
     */
    public static String getTypeStr(String typeStr) {
        String result = "";
        if (typeStr.contains("1")) {
            result += "视频咨询";
        }
        if (typeStr.contains("2")) {
            if (result.length() > 1) {
                result += "/";
            }
            result += "面对面咨询";
        }
        return result;
    }

    public static String getTime(long time) {
        // The argument is in seconds; multiplying by 1000 gives the milliseconds that Date
        // expects.
        Date date = new Date(time * 1000);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        return simpleDateFormat.format(date);
    }

    /**
     * Returns milliseconds since the epoch, or 0 when stringToDate cannot parse the text.
     */
    public static long stringToLong(String strTime) {
        Date date = stringToDate(strTime);
        if (date == null) {
            return 0L;
        } else {
            long l = dateToLong(date);
            return l;
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Returns null after printing the stack trace when parsing fails.
     */
    public static Date stringToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
