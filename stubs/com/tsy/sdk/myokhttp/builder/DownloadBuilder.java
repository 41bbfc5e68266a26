/*
 * Stand-in for MyOkHttp's DownloadBuilder (com.tsy.sdk.myokhttp, see MyOkHttp): a GET whose body is
 * written to the file path (its folders made as needed), with start, progress and the finished file
 * posted to the handler on the main thread.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {

    private final MyOkHttp myOkHttp;
    private String url;
    private String filePath;

    public DownloadBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    public DownloadBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DownloadBuilder filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void enqueue(final DownloadResponseHandler handler) {
        final File file = new File(filePath);
        myOkHttp.enqueue(new Request.Builder().url(url).build(), new IResponseHandler() {
            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onError("fail status=" + response.code());
                    return;
                }
                final long total = response.body().contentLength();
                MyOkHttp.onMain(() -> handler.onStart(total));
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                    }
                }
                final long written = done;
                // Progress is posted only once, after the whole body is written, so onProgress
                // fires just with the final count, whereas MyOkHttp reports progress as bytes
                // arrive.
                MyOkHttp.onMain(() -> {
                    handler.onProgress(written, total);
                    handler.onFinish(file);
                });
            }

            @Override
            public void onError(final String error) {
                MyOkHttp.onMain(() -> handler.onFailure(error));
            }
        });
    }
}
