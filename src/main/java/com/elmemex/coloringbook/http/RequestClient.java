/*
 * Builds content URLs from two root addresses and issues asynchronous GET requests through a
 * lazily created HttpManager client, enqueued via Firebase Performance's OkHttp wrapper.
 * HttpResponseHandler turns each result into ResponseCallback calls. banner, catList and
 * themesList are shortcuts for the three JSON feeds.
 */
package com.elmemex.coloringbook.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

import storage.StoragePaths;

public class RequestClient {
    // The system properties content.files and content.cdn point the app at another content server.
    private static final String gfsRootUrl = System.getProperty("content.files", "https://files.example/op_dev");
    public static final String cdnRootUrl = System.getProperty("content.cdn", "https://cdn.example/op_dev");

    public static final String bannerUrl = joinUrl(cdnRootUrl, "banner", "banner.json");

    public static final String configUrl = joinUrl(gfsRootUrl, "42", "cfg", "config.json");
    public static final String catListUrl = joinUrl(gfsRootUrl, "42", "cfg", "all.json");
    public static final String themesListUrl = joinUrl(gfsRootUrl, "themes", "themes.json");

    public static final String themesUrl = joinUrl(cdnRootUrl, "themes");
    public static final String trackerUrl = joinUrl(cdnRootUrl, "tracker");

    /**
     * Appends a slash after every part and then cuts the last one, so joinUrl("root", "42", "cfg")
     * gives "root/42/cfg". Parts are not trimmed, so a part ending in "/" produces a double slash.
     * At least one part is needed, since with none the cut becomes subSequence(0, -1).
     */
    public static String joinUrl(String... paths) {
        final StringBuilder b = new StringBuilder();
        for (final String item : paths) {
            b.append(item).append("/");
        }
        return (b.subSequence(0, b.length() - 1).toString());
    }


    /**
     * Double-checked locking on HttpManager.lock creates the shared client only once. An exception
     * while building or enqueuing the request, such as from a malformed URL, is only printed, and
     * no failure is reported to the callback here.
     */
    public static void fetchJson(String url, ResponseCallback callback) {
        try {
            if (HttpManager.instance == null) {
                synchronized (HttpManager.lock) {
                    if (HttpManager.instance == null) {
                        HttpManager.instance = new HttpManager();
                    }
                }
            }
            final HttpManager manager = HttpManager.instance;
            final Request request = new Request.Builder()
                    .method("GET", null)
                    .url(url)
                    .build();
            final Call call = manager.client.newCall(request);
            FirebasePerfOkHttpClient.enqueue(call, new HttpResponseHandler(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure();
    }

    public static void banner(ResponseCallback callback) {
        fetchJson(bannerUrl, callback);
    }

    public static String zipPath(String key) {
        return StoragePaths.getRootDir() + File.separator + "kpop" + File.separator + key + ".zip";
    }

    public static void catList(ResponseCallback callback) {
        fetchJson(catListUrl, callback);
    }


    public static void themesList(ResponseCallback callback) {
        fetchJson(themesListUrl, callback);
    }


}
