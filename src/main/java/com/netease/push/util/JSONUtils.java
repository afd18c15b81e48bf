package com.netease.push.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON工具
 */
public class JSONUtils {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .create();

    public static Object fromJson(String json, Class<?> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
