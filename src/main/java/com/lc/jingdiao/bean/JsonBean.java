/*
 * One province from the bundled JSON, with its cities and each city's area names. Only the
 * province level implements IPickerViewData; getPickerViewText returns name, so the picker shows
 * the province name.
 */
package com.lc.jingdiao.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区（assets/demo.json）：省份、其城市及各城市的区县
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The getter is named getCityList but returns the field city, whose name is the JSON key.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
