/*
 * Stand-in for MyOkHttp's RawResponseHandler (com.tsy.sdk.myokhttp, see MyOkHttp): a 2xx reply's body as
 * text to onSuccess; another status or a transport error (status 0) to onFailure. On the main thread.
 */
package com.tsy.sdk.myokhttp.response;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.IOException;

import okhttp3.Response;

public abstract class RawResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String error_msg);

    @Override
    public void onResponse(Response response) throws IOException {
        final int status = response.code();
        final String body = response.body().string();
        final boolean ok = response.isSuccessful();
        MyOkHttp.onMain(() -> {
            if (ok) {
                onSuccess(status, body);
            } else {
                onFailure(status, "fail status=" + status);
            }
        });
    }

    @Override
    public void onError(final String error) {
        MyOkHttp.onMain(() -> onFailure(0, error));
    }
}
