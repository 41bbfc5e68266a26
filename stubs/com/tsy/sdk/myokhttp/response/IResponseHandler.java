/*
 * Stand-in for MyOkHttp's response handler type (com.tsy.sdk.myokhttp, see MyOkHttp): what a request's
 * enqueue accepts. Both methods run on OkHttp's thread and post the handler's callbacks to the main thread.
 */
package com.tsy.sdk.myokhttp.response;

import java.io.IOException;

import okhttp3.Response;

public interface IResponseHandler {

    void onResponse(Response response) throws IOException;

    void onError(String error);
}
