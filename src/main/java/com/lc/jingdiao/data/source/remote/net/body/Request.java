/*
 * getRequestUrl returns the same string as createRequestBody, so a subclass defines both through
 * one method.
 */
package com.lc.jingdiao.data.source.remote.net.body;

import okhttp3.MediaType;

/**
 * 请求体基类，子类生成请求内容
 */
public abstract class Request implements IRequest {

    /**
     * Parsed once and shared by all subclasses.
     */
    protected static final MediaType FORM_CONTENT_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public abstract String createRequestBody();

    @Override
    public String getRequestUrl() {
        return createRequestBody();
    }
}
