/*
 * Turns an iFlytek dictation result into plain text.
 */
package com.selsadex.container.iflytek.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析讯飞听写返回的JSON
 */
public class JsonParser {

    /**
     * 听写结果形如 {"sn":1,"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]}：
     * 每个词取第一个候选词，按顺序拼成一句。解析出错时返回已拼好的部分。
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each word is kept; an empty cw array throws, and the
                // catch then returns the words joined so far, for example only the first word if
                // the second fails.
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
