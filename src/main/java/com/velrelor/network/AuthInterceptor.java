package com.velrelor.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/*
* Inject headers for authentication
* */
final class AuthInterceptor implements Interceptor {
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    /*
    * Intercept all the requests and supply them headers
    * */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Adds the Auth-Key and End-Client headers to every request before passing it on.
        return chain.proceed(chain.request().newBuilder().header("Auth-Key", "YOUR_AUTH_KEY").header("End-Client", "YOUR_END_CLIENT").build());
    }
}
