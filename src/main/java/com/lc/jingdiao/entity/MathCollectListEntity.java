/*
 * Request holder for one page of a user's event list. The page, the user's app_uid and a list
 * status code are all plain strings.
 */
package com.lc.jingdiao.entity;

public class MathCollectListEntity {
//    app_uid	string	用户app_uid
//    page	string	页数
//    zt	string	列表状态（1=报名赛事）

    public String page;
    public String app_uid;
    public String zt;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getApp_uid() {
        return app_uid;
    }

    public void setApp_uid(String app_uid) {
        this.app_uid = app_uid;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
