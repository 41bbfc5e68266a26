/*
 * Request holder for one competition's detail: the user's app_uid plus the event id. The fields
 * are public strings and are also reachable through plain getters and setters.
 */
package com.lc.jingdiao.entity;

public class CompeDetailEntity {
//    app_uid	string	用户app_uid
//    id	string	赛事id

    public String app_uid;
    public String id;

    public String getApp_uid() {
        return app_uid;
    }

    public void setApp_uid(String app_uid) {
        this.app_uid = app_uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
