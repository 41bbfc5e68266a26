/*
 * A mutable name and select pair; select starts false and is never cleared on other items by this
 * class.
 */
package com.lc.jingdiao.bean;

/**
 * 筛选弹窗的一项（钓场分类）
 */
public class PopScreenBean {

    private String name;
    private boolean select;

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
