/*
 * Builds a city list with section letters, sorts it with PinyinComparator and checks the letter
 * order and the row SortAdapter gives as each section's start. Robolectric supplies the Android
 * context the adapter needs.
 */
package com.lc.jingdiao.widget.sidebar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityIndexTest {

    /** The city list as the select-location screens build it: first pinyin letter, "#" for the rest, sorted. */
    @Test
    public void citiesAreSortedByPinyinLetterWithSectionsFound() {
        List<SortModel> list = new ArrayList<>();
        for (String name : Arrays.asList("深圳市", "1号城", "北京市", "上海市", "安庆市", "广州市", "成都市")) {
            SortModel model = new SortModel();
            model.setName(name);
            // The upper-cased first pinyin character is the section letter. Anything outside A to
            // Z goes under #, which is what the test expects for 1号城.
            String letter = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
            model.setLetters(letter.matches("[A-Z]") ? letter : "#");
            list.add(model);
        }
        assertEquals("beijingshi", PinyinUtils.getPingYin("北京市"));
        Collections.sort(list, new PinyinComparator());

        List<String> letters = new ArrayList<>();
        for (SortModel model : list) {
            letters.add(model.getLetters());
        }
        // 深圳市 is expected ahead of 上海市, as in the input, although shanghaishi sorts first.
        // Collections.sort is stable, so rows the comparator treats as equal keep their input
        // order.
        assertEquals(Arrays.asList("A", "B", "C", "G", "S", "S", "#"), letters);
        assertEquals("深圳市", list.get(4).getName());
        assertEquals("1号城", list.get(6).getName());

        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), list);
        // Each answer is the first row carrying that letter, for example G at 3 after A, B and C.
        // A letter with no city gives -1.
        assertEquals(0, adapter.getPositionForSection('A'));
        assertEquals(3, adapter.getPositionForSection('G'));
        assertEquals(4, adapter.getPositionForSection('S'));
        assertEquals(6, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
    }
}
