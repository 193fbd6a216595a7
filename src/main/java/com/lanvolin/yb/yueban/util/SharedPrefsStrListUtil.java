/*
 * Reads and writes single int and string values in one private shared-preferences file. Every
 * method opens the same file through prefs, so a value stored under a key is visible to all
 * callers that use that key.
 */
package com.lanvolin.yb.yueban.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's shared preferences.
 */
public class SharedPrefsStrListUtil {
    private static SharedPreferences prefs(Context context) {
        // The file name fixes where every value lives; changing it loses all values stored before.
        return context.getSharedPreferences("SharedPrefsStrList", Context.MODE_PRIVATE);
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putIntValue(Context context, String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
