package com.velrelor.network;

import c.ac;
import c.u;

import java.io.IOException;

/*
* Inject headers for authentication
* */
final class AuthInterceptor implements u {
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    /*
    * Intercept all the requests and supply them headers
    * */
    @Override
    public final ac a(u.a_2 chain) throws IOException {
        // Adds the Auth-Key and End-Client headers to every request before passing it on.
        return chain.a(chain.a().e().a("Auth-Key", "YOUR_AUTH_KEY").a("End-Client", "YOUR_END_CLIENT").a());
    }
}
