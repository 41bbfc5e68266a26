/*
 * Sends GET, form POST, JSON POST, multipart upload and download requests through one shared
 * MyOkHttp client, and results arrive later through callbacks. Most methods read the stored token
 * from SPUtils into a request header. Each method then picks a handler by reply kind:
 * MyRawResponseHandler for GET and plain uploads, MyJsonResponseHandler for map and JSON posts,
 * MyHtmlResponseHandler for requestPostParams, MyUploadResponseHandler for progress uploads and
 * MyDownloadResponseHandler for downloads. The request body is also serialised with fastjson and
 * handed to the handler, so failures can be logged with it.
 */
package com.lc.jingdiao.okhttp;

import com.alibaba.fastjson.JSONObject;
import com.lc.jingdiao.presentation.view.init.DianApp;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.LogUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

public class Okhttp {
    /**
     * Created eagerly when the class loads; every caller shares this instance and its client.
     */
    private static Okhttp INSTANCE = new Okhttp();
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * Connect, read and write timeouts are each 30000 ms (30 s), and OkHttp retries when a
     * connection fails.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
            .build();
    /**
     * MyOkHttp wraps this client and builds every request below.
     */
    MyOkHttp myOkHttp = new MyOkHttp(okHttpClient);

    private Okhttp() {
    }

    public static Okhttp getInstance() {
        return INSTANCE;
    }

    /**
     * GET with the token under the header name token and body sent as parameters; body must not be
     * null, since it is logged before the try.
     */
    public <T> void requestGet(String url, Class<T> valueType, Map body, ICallBack callBack) {
        LogUtil.e("url**************" + url + "*****" + body.toString());
        Map<String, String> headers = new HashMap<>();
        // The token is read again on every call, so a newly saved token applies to the next
        // request.
        headers.put("token", (String) SPUtils.get(DianApp.getContext(), "token", ""));
        try {
            // The JSON copy of body is kept only for error reports. The catch below covers
            // building and enqueuing, not the reply, which reaches the handler later.
            MyRawResponseHandler<T> responseHandler = new MyRawResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.get()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            // Errors here are printed, and the callback is never told.
            e.printStackTrace();
        }

    }

    /**
     * Caller-supplied headers are sent as given, and no token is added.
     */
    public <T> void requestGet(String url, Class<T> valueType, Map body, Map<String, String> headers, ICallBack callBack) {
        LogUtil.e("url**************" + url + "*****" + body.toString());
        try {
            MyRawResponseHandler<T> responseHandler = new MyRawResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.get()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the token under a header name chosen by the caller instead of token.
     */
    public <T> void requestGet(String url, Class<T> valueType, Map body,String header, ICallBack callBack) {
        LogUtil.e("url**************" + url + "*****" + body.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put(header, (String) SPUtils.get(DianApp.getContext(), "token", ""));
        try {
            MyRawResponseHandler<T> responseHandler = new MyRawResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.get()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form POST whose JSON reply is checked per URL by MyJsonResponseHandler.
     */
    public <T> void requestPostMap(String url, Class<T> valueType, final Map body, ICallBack callBack) {
        LogUtil.e("url**************" + url + "：" + body.toString());
        Map<String, String> headers = new HashMap<>();
        String token = (String) SPUtils.get(DianApp.getContext(), "token", "");
        headers.put("token", token);
        try {
            MyJsonResponseHandler<T> responseHandler = new MyJsonResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.post()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the form POST above, but the token goes under the given header name.
     */
    public <T> void requestPostMap(String url, Class<T> valueType, final Map body, String header, ICallBack callBack) {
        LogUtil.e("url**************" + url + "：" + body.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put(header, (String) SPUtils.get(DianApp.getContext(), "token", ""));
        try {
            MyJsonResponseHandler<T> responseHandler = new MyJsonResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.post()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the caller's headers and does not read the token.
     */
    public <T> void requestPostMap(String url, Class<T> valueType, Map body, Map<String, String> headers, ICallBack callBack) {
        LogUtil.e("url**************" + url + "：" + body.toString());
        try {
            MyJsonResponseHandler<T> responseHandler = new MyJsonResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.post()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Form POST whose reply text reaches the callback unparsed; no URL or code check is made, and
     * failures are not crash-logged.
     */
    public <T> void requestPostParams(String url, Class<T> valueType, Map body, ICallBack callBack) {
        LogUtil.e("url**************" + url + "bodys=" + body.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("token", (String) SPUtils.get(DianApp.getContext(), "token", ""));
        try {
            MyHtmlResponseHandler<T> responseHandler = new MyHtmlResponseHandler<>(callBack, valueType);
            myOkHttp.post()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends json as the request body and keeps it for error reports; with no try block, exceptions
     * while building or enqueuing reach the caller.
     */
    public <T> void requestPostJson(String url, Class<T> valueType, String json, ICallBack callBack) {
        LogUtil.e("url**************" + url + "*****" + json);
        Map<String,String> headers = new HashMap<>();
        headers.put("token", (String) SPUtils.get(DianApp.getContext(), "token", ""));
        MyJsonResponseHandler<T> responseHandler = new MyJsonResponseHandler<>(callBack, valueType, url, json);
        myOkHttp.post()
                .url(url)
                .headers(headers)
                .jsonParams(json)
                .enqueue(responseHandler);
    }

    /**
     * JSON POST with the token under the given header name; exceptions here also reach the caller.
     */
    public <T> void requestPostJson(String url, Class<T> valueType, String json,String header, ICallBack callBack) {
        LogUtil.e("url**************" + url + "*****" + json);
        Map<String, String> headers = new HashMap<>();
        headers.put(header, (String) SPUtils.get(DianApp.getContext(), "token", ""));
        MyJsonResponseHandler<T> responseHandler = new MyJsonResponseHandler<>(callBack, valueType, url, json);
        myOkHttp.post()
                .url(url)
                .headers(headers)
                .jsonParams(json)
                .enqueue(responseHandler);
    }


    /**
     * Multipart upload of the body fields plus one file under the form field filekey, answered
     * through MyRawResponseHandler.
     */
    public <T> void requestUploadFile(String url, Class<T> valueType, Map body, String filekey, File file, ICallBack callBack) {
        LogUtil.e("url**************" + url + "*****" + body.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("token", (String) SPUtils.get(DianApp.getContext(), "token", ""));
        try {
            MyRawResponseHandler<T> responseHandler = new MyRawResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.upload()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .addFile(filekey, file)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same upload, but with an UploadCallBack that also receives byte progress; nothing is logged
     * before sending.
     */
    public <T> void requestUploadFileProgress(String url, Class<T> valueType, Map body, String filekey, File file,UploadCallBack callBack) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", (String) SPUtils.get(DianApp.getContext(), "token", ""));
        try {
            MyUploadResponseHandler<T> responseHandler = new MyUploadResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.upload()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .addFile(filekey, file)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multipart upload of the body fields plus every file in files, answered through
     * MyRawResponseHandler.
     */
    public <T> void requestUploadFiles(String url, Class<T> valueType, Map body, Map<String, File> files, ICallBack callBack) {
        LogUtil.e("url**************" + url + "*****" + body.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("token", (String) SPUtils.get(DianApp.getContext(), "token", ""));
        try {
            MyRawResponseHandler<T> responseHandler = new MyRawResponseHandler<>(callBack, valueType, url, JSONObject.toJSONString(body));
            myOkHttp.upload()
                    .url(url)
                    .headers(headers)
                    .params(body)
                    .files(files)
                    .enqueue(responseHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortcut that uploads under the form field name file.
     */
    public <T> void requestUploadFile(String url, Class<T> valueType, Map body, File file, ICallBack callBack) {
        requestUploadFile(url, valueType, body, "file", file, callBack);
    }

    /**
     * Downloads url to filepath with no token header; the finished File, or an Error 500, reaches
     * the callback through MyDownloadResponseHandler.
     */
    public <T> void requestDownloadFile(String url, String filepath, ICallBack callBack) {
        LogUtil.e("url**************" + url);
        try {
            MyDownloadResponseHandler responseHandler = new MyDownloadResponseHandler(callBack);
            myOkHttp.download()
                    .url(url)
                    .filePath(filepath)
                    .enqueue(responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
