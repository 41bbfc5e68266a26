/*
 * Stand-in for MyOkHttp's DownloadResponseHandler (com.tsy.sdk.myokhttp, see MyOkHttp and
 * builder.DownloadBuilder): hears of a download's start, progress and finished file, or its failure.
 * On the main thread.
 */
package com.tsy.sdk.myokhttp.response;

import java.io.File;

public abstract class DownloadResponseHandler {

    public void onStart(long totalBytes) {
    }

    public void onCancel() {
    }

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
