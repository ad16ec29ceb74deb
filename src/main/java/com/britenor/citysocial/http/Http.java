package com.britenor.citysocial.http;

import android.os.Handler;
import android.os.Looper;

import com.library.utils.CheckUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's backend. Every API interface is created through {@link #createApi}.
 * The server address comes from the setting "citysocial.baseUrl" (a system property), which points
 * at the backend on this machine.
 */
public class Http {
    public static final String baseUrl = System.getProperty("citysocial.baseUrl", "http://localhost:8080/");
    public static final Http http = new Http();
    /**
     * Session id of the signed-in user; empty when nobody is signed in. Sent by
     * RequestHeaderInterceptor with every request.
     */
    public static String user_session = "";

    private final Retrofit retrofit;

    private Http() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestHeaderInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Executor() {
                    private final Handler main = new Handler(Looper.getMainLooper());

                    // Answers reach the screens on the main thread.
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(JsonUtil.gson))
                .build();
    }

    public <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }

    public static boolean isLogin() {
        return !CheckUtil.isNull(user_session);
    }
}
