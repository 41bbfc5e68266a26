/*
 * Both values stay strings, so the day count must be parsed before arithmetic.
 */
package com.lc.jingdiao.bean;

/**
 * 签到详情：今日是否已签到（type "0" 未签到）与本月签到天数
 */
public class SignBean {

    private String type;
    private String num;

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
