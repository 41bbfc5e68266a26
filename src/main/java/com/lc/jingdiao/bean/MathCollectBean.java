/*
 * Success and message are both strings, so success must be compared as text.
 */
package com.lc.jingdiao.bean;

/**
 * 赛事收藏操作结果
 */
public class MathCollectBean {

    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
