/*
 * Hands out the platform's default https socket factory and hostname verifier. Each call returns
 * whatever defaults HttpsURLConnection holds at that moment.
 */
package com.lc.jingdiao.data.source.remote.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * https连接用的系统默认证书校验
 */
public class SSLSocketClient {

    public static SSLSocketFactory getSSLSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
