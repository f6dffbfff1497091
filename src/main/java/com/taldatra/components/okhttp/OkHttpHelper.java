/*
 * Keeps the OkHttpClient handed to its constructor; it builds no client itself.
 */
package com.taldatra.components.okhttp;

import okhttp3.OkHttpClient;

/**
 * Holds the app's shared OkHttpClient.
 */
public class OkHttpHelper {

    private OkHttpClient mOkHttpClient;

    public OkHttpHelper(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }
}
