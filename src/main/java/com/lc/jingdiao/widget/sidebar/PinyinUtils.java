/*
 * Builds a lowercase, toneless pinyin spelling of a string, one char at a time, using pinyin4j.
 */
package com.lc.jingdiao.widget.sidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    /**
     * 全拼（小写、不带声调），非汉字原样保留
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        try {
            // A null input throws NullPointerException here, and an empty input returns an empty
            // string.
            for (char c : inputString.toCharArray()) {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // A character with several readings takes the first one. A char with no pinyin,
                // such as a letter or digit, is copied as is. For example, 中a gives zhonga.
                output.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // LOWERCASE with WITHOUT_TONE is a valid pinyin4j combination, so this path is not
            // reached with the format set above.
            e.printStackTrace();
        }
        return output.toString();
    }
}
