/*
 * Provides one shared Gson instance for all JSON conversion here.
 */
package com.netease.push.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON工具
 */
public class JSONUtils {

    /**
     * HTML escaping is off, so characters such as < > & = stay literal instead of becoming Unicode
     * escapes inside signed parameters.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
