/*
 * A mutable name and select pair; select starts false and is never cleared on other items by this
 * class.
 */
package com.lc.jingdiao.bean;

/**
 * 范围弹窗右侧的一项（距离或区县）
 */
public class PopScopeRightBean {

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
