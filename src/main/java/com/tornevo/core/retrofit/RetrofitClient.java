package com.tornevo.core.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The back end's client. Its base URL is the "tornevo.api.url" setting, by default the back end on
 * this machine; answers are handed to the main thread.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private final Api api;

    private RetrofitClient() {
        // Retrofit callbacks are posted to the main thread, so listeners can touch views directly.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit requires the base URL to end in "/", or it throws while building. A custom
        // setting must keep that slash.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("tornevo.api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(Api.class);
    }

    /**
     * Synchronized so that two threads racing here can't create two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
