/*
 * One shared Gson instance serves every call. fromJson takes a TypeToken, so generic targets such
 * as a list of beans keep their element type.
 */
package com.selsadex.container.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 的统一入口
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
