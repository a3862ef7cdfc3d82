/*
 * Sends a blocking HTTP request with HttpURLConnection and reads the JSON reply into a
 * caller-chosen type. getInstance lazily creates one shared instance; postHttpRequest URL-encodes
 * the parameter map into the request body, writes it, reads the whole response only on status 200,
 * unzips it when the server reports gzip, logs it and hands it to GsonUtils with the TypeToken.
 * Any other status is thrown as an HttpException, and the connection is disconnected in finally on
 * every path. The call blocks its thread for up to the connect and read timeouts, so on Android it
 * must run off the main thread.
 */
package com.selsadex.container.http;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selsadex.container.util.GsonUtils;
import com.selsadex.container.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpException;

public class WxHttpUtil {

    /**
     * Created on the first getInstance call, not at class load.
     */
    private static WxHttpUtil instance = null;
    private static final String LOG_TAG = WxHttpUtil.class.getSimpleName();
    private static final Object object = new Object();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static WxHttpUtil getInstance() {
        if (instance == null) {
            synchronized (object) {
                if (instance == null) {
                    instance = new WxHttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * post请求
     *
     * @param params          参数
     * @param typeToken       返回类 class
     */
    public <T> T postHttpRequest(String strUrl, HashMap<String, String> params,
                                 String httpHeaderParam, TypeToken<T> typeToken) throws Exception {
        // strUrl must be a full absolute URL; a malformed one throws MalformedURLException before
        // any connection is opened.
        URL url = new URL(strUrl);
        HttpURLConnection connection = (HttpURLConnection) url
                .openConnection();
        connection.setRequestMethod("GET");
        // Connect and read each time out after 10 000 ms, so a stalled server fails with a timeout
        // exception rather than hanging.
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setRequestProperty("Connection", "keep-alive");
        connection.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded;charset=UTF-8");
        // Requests an uncompressed response. A gzip body sent anyway is decompressed below.
        connection.setRequestProperty("Accept-Encoding", "identity");
        if (!TextUtils.isEmpty(httpHeaderParam)) {
        }
        Iterator<?> iter;
        connection.setDoInput(true);
        // Output must be enabled before getOutputStream is called below, or that call throws.
        connection.setDoOutput(true);
        connection.setUseCaches(false);// 禁用缓存
        // 参数对象
        StringBuffer requestParam = new StringBuffer();
        // Pairs are URL-encoded and joined as key=value with '&'. For example, {a=1, b=x}
        // gives "a=1&b=x" in HashMap iteration order. A null or empty map writes an empty body.
        if (params != null && params.size() > 0) {
            iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                @SuppressWarnings("unchecked")
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
                        .next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                requestParam.append(URLEncoder.encode(String.valueOf(key), "UTF-8"));
                requestParam.append("=");
                requestParam.append(URLEncoder.encode(String.valueOf(val), "UTF-8"));
                if (iter.hasNext()) {
                    requestParam.append("&");
                }
            }
        }
        Logger.getLogger().d("param:" + requestParam);
        DataOutputStream dos = null;
        InputStream input = null;
        try {
            // Opening the output stream connects to the server; the body is the UTF-8 bytes of the
            // encoded parameter string.
            dos = new DataOutputStream(connection.getOutputStream());
            dos.write(requestParam.toString().getBytes("UTF-8"));
            // 输出缓冲区的数据
            dos.flush();
            dos.close();
            // Clearing dos after closing it stops the finally block from closing it a second time.
            dos = null;
            // Reading the response code sends the request and waits for the status line.
            int responseCode = connection.getResponseCode();
            // Only 200 is read as success; any other status, such as 204 or 404, throws
            // HttpException carrying the code as its message, for example "404".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String contentEncoding = connection
                        .getContentEncoding();
                input = connection.getInputStream();
                // The gzip check uses the Content-Encoding header, so a body without it is read
                // directly.
                if ("gzip".equalsIgnoreCase(contentEncoding)) {
                    input = new GZIPInputStream(input);
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int ch = 0;
                // Copies the body one byte at a time until read returns -1 at end of stream.
                while ((ch = input.read()) != -1) {
                    bos.write(ch);
                }
                byte[] buf = bos.toByteArray();
                bos.close();
                String result;
                // When the server reports a content encoding, the bytes are decoded as UTF-8.
                // Otherwise the platform default charset decodes the bytes.
                if (!TextUtils.isEmpty(contentEncoding)) {
                    result = new String(buf, "UTF-8"); // 使用编码
                } else {
                    result = new String(buf);
                }
                Logger.getLogger().d("response=" + result);
                // The parsed object is returned from inside try, so the finally block still closes
                // input and disconnects.
                return GsonUtils.fromJson(result,typeToken);
            } else {
                throw new HttpException(String.valueOf(responseCode));
            }
        } finally {
            // Runs on success, on HttpException and on any I/O error, closing whichever streams
            // are still open.
            if (dos != null) {
                dos.close();
            }
            if (input != null) {
                input.close();
            }
            connection.disconnect();
        }
    }
}
