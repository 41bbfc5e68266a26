package com.lc.jingdiao.entity;

/**
 * Request body for the match list query; field names become the JSON keys.
 */
public class CompetionEntity {
//    cityname	string	城市名
//    page	string	页数
//    type	string	赛事类型（空=全部）
//    app_uid	string	用户app_uid

    public String cityname;
    /**
     * Every field, page included, is a String, so it is sent as a JSON string. Renaming a field
     * renames its request key.
     */
    public String page;
    public String type;
    public String app_uid;

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApp_uid(String app_uid) {
        this.app_uid = app_uid;
    }
}
