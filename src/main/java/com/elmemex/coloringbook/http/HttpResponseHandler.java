/*
 * Adapts an OkHttp Callback to RequestClient.ResponseCallback. A successful response body is read
 * as text and passed to onSuccess; network errors, unsuccessful status codes and read errors call
 * onFailure.
 */
package com.elmemex.coloringbook.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpResponseHandler implements Callback {
    public final RequestClient.ResponseCallback listener;

    public HttpResponseHandler(RequestClient.ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        listener.onFailure();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                String line;
                final ResponseBody body = response.body();
                Objects.requireNonNull(body);
                final InputStream inputStream = body.byteStream();
                final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                final StringBuilder stringBuilder = new StringBuilder();
                // readLine strips line breaks, so a body with lines "a" and "b" arrives as "ab".
                // JSON still parses the same, since line breaks there are only whitespace between
                // tokens.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                // An exception thrown inside onSuccess is also caught below, so the listener then
                // gets onFailure after onSuccess.
                listener.onSuccess(stringBuilder.toString());
            } catch (Exception e) {
                listener.onFailure();
            }
        } else {
            listener.onFailure();
        }
        response.close();
    }

}
