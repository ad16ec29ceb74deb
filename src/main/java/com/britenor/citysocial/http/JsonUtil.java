package com.britenor.citysocial.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson conversions between the server's JSON, the DTOs and the JSON strings the screens hand on
 * to each other.
 */
public class JsonUtil {
    static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        return gson.fromJson(json, token.getType());
    }

    /**
     * Converts a value Gson has already parsed loosely (maps and lists) into the given type.
     */
    public static <T> T fromObject(Object object, Class<T> clazz) {
        return gson.fromJson(gson.toJsonTree(object), clazz);
    }

    public static <T> T fromObject(Object object, TypeToken<T> token) {
        return gson.fromJson(gson.toJsonTree(object), token.getType());
    }
}
