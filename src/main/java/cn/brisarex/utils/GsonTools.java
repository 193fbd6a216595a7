/*
 * Parses JSON text into an instance of cls using Gson.
 */
package cn.brisarex.utils;

import com.google.gson.Gson;

public class GsonTools {
    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
