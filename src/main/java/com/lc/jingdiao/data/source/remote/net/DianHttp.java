/*
 * Builds a single Retrofit proxy for IDianApi against the NC.IP base address and hands it out
 * through a lazily created shared instance. The constructor first assembles an OkHttpClient and
 * then creates the proxy on top of it. That client carries 10 second timeouts, connection retry, a
 * response cache, an in-memory cookie store, the socket factory and hostname verifier from
 * SSLSocketClient, and a logging interceptor. Every call made through getApi() on the shared
 * instance therefore shares one set of cookies, one cache and one connection pool.
 */
package com.lc.jingdiao.data.source.remote.net;

import android.os.Environment;

import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.data.source.remote.net.converter.GsonConvertFactory;
import com.lc.jingdiao.presentation.util.L;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DianHttp {
    private IDianApi iDianApi;

    /**
     * The holder class is loaded only when build() first touches INSTANCE, so the client is
     * created lazily, and the JVM's class-initialisation lock makes that creation happen once.
     */
    private static class HttpHolder {
        private final static DianHttp INSTANCE = new DianHttp();
    }

    /**
     * The constructor is public, so calling it directly yields a separate client with its own
     * cookie manager rather than the shared one.
     */
    public DianHttp() {
        iDianApi = new Retrofit.Builder()
                .baseUrl(NC.IP)
                .addConverterFactory(GsonConvertFactory.create())
                // 异步请求：订阅随即返回，取消订阅即取消请求
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .client(createClient())
                .build()
                .create(IDianApi.class);
    }

    private OkHttpClient createClient() {
        Interceptor interceptor = initOkHttpInterceptor();
        File catche = Environment.getDownloadCacheDirectory();
        // The cache sits in the system download-cache directory; 1024 * 1024 * 10 = 10,485,760
        // bytes is the most OkHttp keeps there before evicting entries.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                // 缓存
                .cache(new Cache(catche.getAbsoluteFile(), 1024 * 1024 * 10));
        // cookie
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any server, so a session cookie set by one response is
        // sent back on later requests through this client.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
        builder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        OkHttpClient okHttpClient = builder.build();
        return okHttpClient;
    }

    private Interceptor initOkHttpInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // newBuilder().build() produces an equivalent copy of the incoming request, so
                // what is logged is exactly what is passed down the chain.
                Request request = chain.request().newBuilder().build();
                // 只记录路径，查询参数里可能带有验证码
                L.e("请求：" + request.method() + " " + request.url().encodedPath());
                // If proceed throws, the IOException propagates to the caller and the response
                // line is never logged.
                Response response = chain.proceed(request);
                L.e("返回响应：" + response.code() + " " + response.message());
                return response;
            }
        };
    }

    public static DianHttp build() {
        return HttpHolder.INSTANCE;
    }

    public IDianApi getApi() {
        return iDianApi;
    }

}
