/*
 * A mutable holder filled through its setters. select starts false, and nothing here clears it on
 * other items, so single selection must be kept by the caller.
 */
package com.lc.jingdiao.bean;

/**
 * 范围弹窗左侧的一项（距离/区域）
 */
public class PopScopeLeftBean {

    private int id;
    private String title;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
