/*
 * Fetches the version-check URL with a blocking OkHttp GET and returns the raw body text to the
 * update library.
 */
package com.lc.jingdiao.utils.update;

import org.garrotra.framework.updatepluginlib.base.CheckWorker;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用OkHttp请求版本接口，返回内容交给UpdateParser解析
 */
public class OkhttpCheckWorker extends CheckWorker {

    @Override
    public String check(String url) throws Exception {
        // try-with-resources closes the Response so its connection is released. execute() blocks,
        // so this must not run on the main thread.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
