/*
 * Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, served by no registry): request builders over the real
 * okhttp3 client. Each request runs on OkHttp's threads; the reply is read there and every callback of
 * the response handlers comes on the main thread.
 */
package com.tsy.sdk.myokhttp;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.builder.DownloadBuilder;
import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyOkHttp {

    private final OkHttpClient client;

    public MyOkHttp(OkHttpClient client) {
        this.client = client;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }

    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }

    /** Sends the request; the handler reads the reply, or hears of the transport error, on OkHttp's thread. */
    public void enqueue(Request request, final IResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    handler.onResponse(response);
                } catch (IOException e) {
                    handler.onError(e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Runs the callback on the main thread. */
    public static void onMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
