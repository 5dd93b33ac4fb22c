package com.velrelor.network;

import c.u;
import c.x;

import com.c.a.a.adapter.g;

import e.d_2;
import e.m;

import java.util.concurrent.TimeUnit;

public final class ApiClient {
    private final String baseUrl = "https://api.service.example/api/v1/";

    private m retrofit;

    // Create retrofit instance for the base url
    public final m getRetrofit() {
        // Every call builds a fresh client and instance and replaces the stored one. The timeouts
        // are long, at 240 and 180 seconds.
        c.b.a_2 loggingInterceptor = new c.b.a_2();
        loggingInterceptor.a(c.b.a_2.a_3.BASIC);
        x okHttpClient = new x.a_2().b(240L, TimeUnit.SECONDS).a(180L, TimeUnit.SECONDS)
            .a((u) AuthInterceptor.INSTANCE).a((u) loggingInterceptor).a();

        retrofit = new m.a_2().a(baseUrl).a((d_2.a_2) e.a.a.a_2.a()).a(okHttpClient)
            .a((e.c_2.a_2) g.a()).a();

        return retrofit;
    }
}
