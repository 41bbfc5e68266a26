/*
 * Request holder for an event collect action. It carries the user id, the user's app_uid, an
 * operation type and an event id, all as strings. Every field is public and also has a getter and
 * setter.
 */
package com.lc.jingdiao.entity;

public class MathCollectEntity {
//    uid	string	用户id
//    app_uid	string	用户app_uid
//    edit	string	操作类型
//    matchidid	string	赛事id

    public String uid;
    public String app_uid;
    /**
     * Kept as free text. No value is checked or restricted here, so the accepted operation codes
     * are whatever the receiver understands.
     */
    public String edit;
    public String matchidid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApp_uid() {
        return app_uid;
    }

    public void setApp_uid(String app_uid) {
        this.app_uid = app_uid;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getMatchidid() {
        return matchidid;
    }

    public void setMatchidid(String matchidid) {
        this.matchidid = matchidid;
    }
}
