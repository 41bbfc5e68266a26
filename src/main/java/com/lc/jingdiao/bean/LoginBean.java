/*
 * Holds code, msg and token at the top level and the user object in data. All user fields are
 * strings, including id. A missing data object leaves getData() null, so check it before reading
 * the user.
 */
package com.lc.jingdiao.bean;

/**
 * 登录/注册结果：token在外层，用户在data
 */
public class LoginBean {

    private int code;
    private String msg;
    /**
     * Null when the response carries no token key.
     */
    private String token;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String phone;
        private String user_name;
        private String rz_state;
        private String type;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getRz_state() {
            return rz_state;
        }

        public String getType() {
            return type;
        }
    }
}
