/*
 * Three nested levels: years, then dated entries within a year, then single records within an
 * entry. A record's amount is reached as data[i].data[j].list[k].getCode(). The key data appears
 * at two depths but maps to different classes.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 积分记录，按年、月分组
 */
public class LevelRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String year;
        /**
         * An int total for the year, separate from the string codes of its records; nothing here
         * sums them.
         */
        private int allcode;
        private List<DataBeanItem> data;

        public String getYear() {
            return year;
        }

        public int getAllcode() {
            return allcode;
        }

        public List<DataBeanItem> getData() {
            return data;
        }

        public static class DataBeanItem {

            private String date;
            private String leve_up;
            private List<DataBeanItemItem> list;

            public String getDate() {
                return date;
            }

            public String getLeve_up() {
                return leve_up;
            }

            public List<DataBeanItemItem> getList() {
                return list;
            }

            public static class DataBeanItemItem {

                private String type;
                /**
                 * A string while code_type beside it is an int, so numeric use needs parsing
                 * first.
                 */
                private String code;
                private int code_type;

                public String getType() {
                    return type;
                }

                public String getCode() {
                    return code;
                }

                public int getCode_type() {
                    return code_type;
                }
            }
        }
    }
}
