/*
 * Stand-in for MyOkHttp's UploadBuilder (com.tsy.sdk.myokhttp, see MyOkHttp): a multipart form POST of the
 * parameters and the files, each file under its key with its own name.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UploadBuilder extends OkHttpRequestBuilder<UploadBuilder> {

    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public UploadBuilder addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public UploadBuilder files(Map<String, File> files) {
        this.files.putAll(files);
        return this;
    }

    @Override
    Request build(Request.Builder request) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        // The body is sent unwrapped, so no upload progress reaches the handler, whereas MyOkHttp
        // reports an upload's progress.
        return request.url(url).post(body.build()).build();
    }
}
