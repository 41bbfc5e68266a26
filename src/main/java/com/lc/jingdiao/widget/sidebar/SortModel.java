/*
 * Holds one list entry's display name and its index letters, which the adapter and the title
 * decoration read to locate and label groups.
 */
package com.lc.jingdiao.widget.sidebar;

/**
 * 城市列表的一项：名称和拼音首字母
 */
public class SortModel {

    private String name;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
