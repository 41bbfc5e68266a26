/*
 * Stand-in for MyOkHttp's request builder base (com.tsy.sdk.myokhttp, see MyOkHttp): the URL, the headers
 * and the parameters of a GET, POST or upload. Parameters with a null value are left out.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    private final MyOkHttp myOkHttp;
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<?, ?> params) {
        for (Map.Entry<?, ?> param : params.entrySet()) {
            if (param.getValue() != null) {
                this.params.put(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        return (T) this;
    }

    public void enqueue(IResponseHandler handler) {
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        myOkHttp.enqueue(build(request), handler);
    }

    /** Adds the URL and the body to the request. */
    abstract Request build(Request.Builder request);
}
