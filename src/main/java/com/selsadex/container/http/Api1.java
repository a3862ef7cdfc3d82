/*
 * Supplies Retrofit ApiService instances through genericClient, which sets 3000 ms timeouts and,
 * for a non-empty token, adds an x-token header. getApiService builds a new service on each call
 * with a fixed token and base AppConfig.URL.URL1. getApiServiceWithToken builds once with the
 * token of the Hawk-stored User and base AppConfig.URL.BASE_URL. It then returns that instance
 * until destroyApi clears it.
 */
package com.selsadex.container.http;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.config.AppConfig;
import com.selsadex.container.util.Logger;
import com.selsadex.container.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api1 {
    private static ApiService mApiService;
    private static Map<String, String> headersParams;

    public static ApiService getApiService() {
        // The service below is a local variable shadowing the static field, so the cached service
        // is neither read nor replaced here.
        String token = "YOUR_API_TOKEN";
        // 每次调用都新建实例，不使用缓存
        ApiService mApiService = new Retrofit.Builder().client(genericClient(token)).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(AppConfig.URL.URL1)
                .build().create(ApiService.class);
        return mApiService;
    }

    public static ApiService getApiServiceWithToken() {
        String token = null;
        // With no stored user the token is null, so the cached service is built without an x-token
        // header and keeps lacking it until destroyApi is called.
        if (Hawk.contains(AppConfig.S.SHARE_USER)) {
            User user = Hawk.get(AppConfig.S.SHARE_USER);
            token = user.getToken();
        }

        // The base URL differs from getApiService above: BASE_URL here, URL1 there.
        if (mApiService == null) {
            mApiService = new Retrofit.Builder().client(genericClient(token)).addConverterFactory(GsonConverterFactory.create()).
                    addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                    baseUrl(AppConfig.URL.BASE_URL)
                    .build().create(ApiService.class);
        }
        return mApiService;
    }


    /**
     * 生成OkHttpClient
     *
     */
    private static OkHttpClient genericClient(final String token) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS);
        builder.readTimeout(3000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS);
        // An empty token leaves the interceptor out, so requests go out with no x-token header.
        if (!StringUtils.isEmpty(token)) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .addHeader("x-token", token).build();
                    // Logs each rewritten request at debug level, where Api and ApiChat log at
                    // warn level.
                    Logger.getLogger().d(request.toString());
                    return chain.proceed(request);
                }
            });
        }
        return builder.build();
    }


    /**
     * 生成请求头
     *
     * @param headersParams
     */
    private static Headers genericHeaders(Map<String, String> headersParams) {

        Headers.Builder builder = new Headers.Builder();

        if (headersParams != null) {
            for (Iterator iterator = headersParams.keySet().iterator(); iterator.hasNext(); ) {
                String headersKeys = iterator.next().toString();
                builder.add(headersKeys, headersParams.get(headersKeys));
                Logger.getLogger().d("http headers:" + headersKeys + "=" + headersParams.get(headersKeys));
            }
        }
        return builder.build();

    }

    /**
     * 生成公共请求参数
     */
    private static Map<String, String> genericParams() {
        headersParams = new HashMap<>();
        //添加公共请求参数
        headersParams.put("", "");
        return headersParams;
    }

    /**
     * Clears the single cached service this class has.
     */
    public static void destroyApi() {
        mApiService = null;
    }

}
