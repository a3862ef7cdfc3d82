/*
 * Runs a plain GET outside Retrofit: each call starts its own thread, builds the URL with an
 * encoded query, sends an optional x-token header, reads the body as UTF-8 and hands it to the
 * listener. Both callbacks run on that worker thread, so UI work must be posted back to the main
 * thread.
 */
package com.selsadex.container.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 不经过Retrofit的简单GET请求，在新线程里执行，回调也在该线程
 */
public class HttpTools {

    /**
     * 15 seconds, used for both connecting and reading.
     */
    private static final int TIMEOUT = 15 * 1000;

    public interface HttpCallBackListener {
        void onFinish(String result);

        void onError(Exception e);
    }

    /**
     * 参数编码后拼在url后面；token不为空时放在请求头x-token里（与Api相同）。
     * 响应码不是200时按错误回调。
     */
    public static void doGetAsyn(final String url, final Map<String, String> params, final String token,
                                 final HttpCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // A null or empty params map adds nothing, so url is used exactly as given.
                    conn = (HttpURLConnection) new URL(url + buildQuery(params)).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    if (!TextUtils.isEmpty(token)) {
                        conn.setRequestProperty("x-token", token);
                    }
                    int code = conn.getResponseCode();
                    // Any code other than 200, including other 2xx codes, is thrown so it reaches
                    // onError like a network failure.
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new Exception("请求失败，响应码：" + code);
                    }
                    String result = read(conn.getInputStream());
                    // A null listener is allowed; the result is then dropped.
                    if (listener != null) {
                        listener.onFinish(result);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                } finally {
                    // Runs after either callback returns, so a listener that blocks keeps the
                    // connection open until it finishes.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String buildQuery(Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A length above 1 means a pair is already written, so & goes only between pairs; for
            // a=1 and b=x y the result is ?a=1&b=x+y, in the map's iteration order.
            if (sb.length() > 1) {
                sb.append('&');
            }
            // A null value is sent as an empty string, giving key= in the query.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // Closes the stream even when reading fails partway.
            in.close();
        }
        return out.toString("UTF-8");
    }
}
