/*
 * Stand-in for MyOkHttp's JsonResponseHandler (com.tsy.sdk.myokhttp, see MyOkHttp): a 2xx reply's body
 * parsed as a JSON object to onSuccess with the status line's message; a body that is no JSON object,
 * another status or a transport error (status 0) to onFailure. On the main thread.
 */
package com.tsy.sdk.myokhttp.response;

import com.tsy.sdk.myokhttp.MyOkHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

public abstract class JsonResponseHandler implements IResponseHandler {

    public void onSuccess(int statusCode, JSONObject response, String msg) {
    }

    public void onProgress(long currentBytes, long totalBytes) {
    }

    public abstract void onFailure(int statusCode, String error_msg);

    @Override
    public void onResponse(Response response) throws IOException {
        final int status = response.code();
        final String body = response.body().string();
        final String message = response.message();
        final boolean ok = response.isSuccessful();
        MyOkHttp.onMain(() -> {
            if (!ok) {
                onFailure(status, "fail status=" + status);
                return;
            }
            try {
                onSuccess(status, new JSONObject(body), message);
            } catch (JSONException e) {
                onFailure(status, "fail parse jsonobject, body=" + body);
            }
        });
    }

    @Override
    public void onError(final String error) {
        MyOkHttp.onMain(() -> onFailure(0, error));
    }
}
