/*
 * Holds one OkHttpClient as a field, plus a static instance slot and a shared lock object.
 */
package com.elmemex.coloringbook.http;

import okhttp3.OkHttpClient;

/**
 * The app's one HTTP client.
 */
public final class HttpManager {
    public static HttpManager instance;
    public static final Object lock = new Object();
    public final OkHttpClient client = new OkHttpClient();
}
