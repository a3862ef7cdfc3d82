/*
 * Turns a parameter map into a JSON request body for the @Body parameters of ApiService,
 * serializing it with GsonUtils and logging the map.
 */
package com.selsadex.container.http;

import com.selsadex.container.util.GsonUtils;
import com.selsadex.container.util.Logger;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * 通用JSON请求类
     */
    public static RequestBody genericRequestBody(HashMap<String, String> hashMap) {
        RequestBody postJson = null;
        // A null map skips serialization and logging and returns null, so the caller gets no body
        // rather than an empty JSON object.
        if (hashMap != null) {
            String json = GsonUtils.toJson(hashMap);
            postJson = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"), json);
            // Logs the map's toString form at warn level, not the JSON that is sent.
            Logger.getLogger().w(hashMap.toString());
        }
        return postJson;
    }

    /**
     * Same as genericRequestBody but takes Object values, so numbers or nested maps can go into
     * the JSON instead of only strings.
     */
    public static RequestBody genericRequestBody1(HashMap<String, Object> hashMap) {
        RequestBody postJson = null;
        if (hashMap != null) {
            String json = GsonUtils.toJson(hashMap);
            postJson = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"), json);
            Logger.getLogger().w(hashMap.toString());
        }
        return postJson;
    }
}
