/*
 * Holds an integer code together with one nested DataBean of version details, each field reached
 * only through a plain getter and setter pair. Nothing is computed or checked. Values stay at Java
 * defaults (0 for ints, null for references) until a setter assigns them, so callers must handle a
 * null data object or null strings.
 */
package org.garrotra.framework.updatepluginlib.model;

public class SysObjEntity {

    private int code;
    /**
     * Stays null until setData is called; getData then returns the same reference that was set, so
     * changes made through it are visible here too.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer SysObjEntity; each of its fields is
     * independent and unvalidated.
     */
    public static class DataBean {

        private int id;
        /**
         * Integer version number, 0 until set; nothing here keeps it consistent with
         * app_version_name.
         */
        private int app_version_num;
        /**
         * Typed Object, like is_update and is_show, so callers must check or cast the runtime type
         * before use; all three start as null.
         */
        private Object bundle;
        private String app_type;
        private String version_info;
        /**
         * Kept as a raw String; no date parsing or format check is done here.
         */
        private String updateTime;
        private String app_version_name;
        private String state;
        private String oss_url;
        private Object is_update;
        private Object is_show;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getApp_version_num() {
            return app_version_num;
        }

        public void setApp_version_num(int app_version_num) {
            this.app_version_num = app_version_num;
        }

        public Object getBundle() {
            return bundle;
        }

        public void setBundle(Object bundle) {
            this.bundle = bundle;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getVersion_info() {
            return version_info;
        }

        public void setVersion_info(String version_info) {
            this.version_info = version_info;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getApp_version_name() {
            return app_version_name;
        }

        public void setApp_version_name(String app_version_name) {
            this.app_version_name = app_version_name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getOss_url() {
            return oss_url;
        }

        public void setOss_url(String oss_url) {
            this.oss_url = oss_url;
        }

        public Object getIs_update() {
            return is_update;
        }

        public void setIs_update(Object is_update) {
            this.is_update = is_update;
        }

        public Object getIs_show() {
            return is_show;
        }

        public void setIs_show(Object is_show) {
            this.is_show = is_show;
        }
    }
}
