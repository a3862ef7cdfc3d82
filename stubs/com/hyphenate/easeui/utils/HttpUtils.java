// 替代环信 EaseUI 库 (com.hyphenate.easeui) 的 HttpUtils：本项目自写的替代品，库本身无法获得。
package com.hyphenate.easeui.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface HttpCallBackListener {
        void onFinish(String result);

        void onError(Exception e);
    }

    /**
     * 在后台发 GET 请求，params 做查询参数，token 不为空时放进 x-token 请求头；结果在主线程回调
     */
    public static void doGetAsyn(String url, Map<String, String> params, String token, final HttpCallBackListener listener) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        if (token != null && !token.isEmpty()) {
            request.header("x-token", token);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(body);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
