/*
 * Runs as an OkHttp interceptor on every outgoing request. It reads the current token from
 * UserStorage and attaches it before the request goes on down the chain.
 */
package com.taldatra.components.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.taldatra.components.storage.UserStorage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token to every API request as the "token" header.
 */
public class RequestHelper implements Interceptor {

    private UserStorage mUserStorage;

    public RequestHelper(Context context, UserStorage userStorage) {
        mUserStorage = userStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read on each request, so a sign-in or sign-out takes effect on the very
        // next call.
        String token = mUserStorage.getToken();
        // A null or empty token means nobody is signed in, and the request goes out unchanged.
        if (!TextUtils.isEmpty(token)) {
            // Requests are immutable, so a copy is built; header() replaces any "token" header
            // already present.
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
