/*
 * OkHttp interceptor that passes each request on unchanged and returns the chain's response as is.
 */
package com.taldatra.components.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

}
