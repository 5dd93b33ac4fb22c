package com.velrelor.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ApiClient {
    private final String baseUrl = "https://api.service.example/api/v1/";

    private Retrofit retrofit;

    // Create retrofit instance for the base url
    public final Retrofit getRetrofit() {
        // Every call builds a fresh client and instance and replaces the stored one. The timeouts
        // are long, at 240 and 180 seconds.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // A request that gets no reply (no connection, refused, timed out) fails as NoConnectionException.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(240L, TimeUnit.SECONDS).connectTimeout(180L, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    throw (NoConnectionException) new NoConnectionException().initCause(e);
                }
            })
            .addInterceptor(AuthInterceptor.INSTANCE).addInterceptor(loggingInterceptor).build();

        // The setting api.base_url points the app at another server; the default is baseUrl.
        retrofit = new Retrofit.Builder().baseUrl(System.getProperty("api.base_url", baseUrl)).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        return retrofit;
    }
}
