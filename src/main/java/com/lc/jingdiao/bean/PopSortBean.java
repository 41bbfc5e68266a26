/*
 * A mutable holder with a string id, unlike the int id of the scope left item. select starts false
 * and changes only through setSelect.
 */
package com.lc.jingdiao.bean;

/**
 * 排序弹窗的一项（离我最近/评分最高/最新发布）
 */
public class PopSortBean {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
