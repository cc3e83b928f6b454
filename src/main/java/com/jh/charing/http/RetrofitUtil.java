package com.jh.charing.http;

import android.os.Handler;
import android.os.Looper;

import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.MmkvUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on AppConfig.getHostUrl(); every request carries the stored login token in
 * the "token" header, and the answers arrive on the main thread.
 */
public class RetrofitUtil {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", MmkvUtil.getString("token", "")).build()))
            .build();

    public static <T> T addUrlApi(Class<T> service) {
        return new Retrofit.Builder().baseUrl(AppConfig.getHostUrl()).client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(service);
    }
}
