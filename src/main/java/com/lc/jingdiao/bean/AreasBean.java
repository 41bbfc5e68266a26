/*
 * Holds a province, city and county tree plus a success field; each level has an id and a
 * classname, and every child list is initialised empty rather than null.
 */
package com.lc.jingdiao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区bean
 */

public class AreasBean {

    public String success;
    public List<Province> province = new ArrayList<>();

    public static class City{
        public String id;
        public String classname;
        public List<County> county = new ArrayList<>();
    }

    public static class County{
        public String id;
        public String classname;
    }

    public static class Province{
        public String id;
        public String classname;
        public List<City> city = new ArrayList<>();
    }
}
