package cn.brisarex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class StringUtils {
    /** Seconds from start to end, both "yyyy-MM-dd HH:mm:ss". */
    public static int getIntervalTime(String end, String start) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (int) ((f.parse(end).getTime() - f.parse(start).getTime()) / 1000);
    }
}
