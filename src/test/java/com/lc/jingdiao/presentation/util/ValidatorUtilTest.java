/*
 * Checks that isValidPassword accepts 6 to 12 characters mixing letters and digits, and refuses
 * all-letter, all-digit, 5-character, 13-character, symbol-bearing and empty input.
 */
package com.lc.jingdiao.presentation.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorUtilTest {

    @Test
    public void passwordIsSixToTwelveLettersAndDigits() {
        assertTrue(ValidatorUtil.isValidPassword("abc123"));
        assertTrue(ValidatorUtil.isValidPassword("A1b2C3d4E5f6"));
        assertFalse(ValidatorUtil.isValidPassword("abcdef"));
        assertFalse(ValidatorUtil.isValidPassword("123456"));
        assertFalse(ValidatorUtil.isValidPassword("ab123"));
        assertFalse(ValidatorUtil.isValidPassword("abc1234567890"));
        assertFalse(ValidatorUtil.isValidPassword("abc12!"));
        assertFalse(ValidatorUtil.isValidPassword(""));
    }
}
