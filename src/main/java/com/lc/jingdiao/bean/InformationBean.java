/*
 * Wraps one profile object of eighteen fields. Only allcode and grade_code are ints. Every other
 * field, including level, age and birthday, stays a raw string, so any arithmetic or date handling
 * is left to the caller. A missing key leaves a string null and an int 0.
 */
package com.lc.jingdiao.bean;

/**
 * 个人资料（是否完善资料），等级与认证信息
 */
public class InformationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_name;
        private String tx_pic;
        private String type;
        private String user_number;
        private String rz_state;
        /**
         * Read as an int, so a fractional JSON value fails to parse instead of being rounded.
         */
        private int allcode;
        private String level;
        private String grade;
        /**
         * An int beside the string grade; the two are filled independently and nothing here keeps
         * them in step.
         */
        private int grade_code;
        private String rztx_pic;
        private String rz_name;
        private String identity_type;
        private String identity;
        private String sex;
        private String birthday;
        private String address;
        /**
         * A string, so a value like "25" must be parsed before any numeric comparison.
         */
        private String age;
        private String team;

        public String getUser_name() {
            return user_name;
        }

        public String getTx_pic() {
            return tx_pic;
        }

        public String getType() {
            return type;
        }

        public String getUser_number() {
            return user_number;
        }

        public String getRz_state() {
            return rz_state;
        }

        public int getAllcode() {
            return allcode;
        }

        public String getLevel() {
            return level;
        }

        public String getGrade() {
            return grade;
        }

        public int getGrade_code() {
            return grade_code;
        }

        public String getRztx_pic() {
            return rztx_pic;
        }

        public String getRz_name() {
            return rz_name;
        }

        public String getIdentity_type() {
            return identity_type;
        }

        public String getIdentity() {
            return identity;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public String getTeam() {
            return team;
        }
    }
}
