/*
 * An int code and a string message; token is null when the response has no such key.
 */
package com.lc.jingdiao.bean;

/**
 * 通用操作结果；获取验证码时带回token
 */
public class SuccessBean {

    private int code;
    private String msg;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
