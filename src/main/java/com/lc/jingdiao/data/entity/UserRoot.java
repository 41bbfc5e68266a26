/*
 * With Gson, the Object data field becomes a map, list, string, number or boolean to match the
 * JSON, with numbers read as Double.
 */
package com.lc.jingdiao.data.entity;

/**
 * 通用接口返回：code、msg和data
 */
public class UserRoot {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
