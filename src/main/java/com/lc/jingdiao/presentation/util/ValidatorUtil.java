/*
 * Checks a password against the regex.
 */
package com.lc.jingdiao.presentation.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidatorUtil {

    /**
     * 密码：6~12位，字母和数字都要有
     */
    public static final String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";

    public static boolean isValidPassword(String password) {
        // Pattern.matches must match the whole string. For example, abc123 passes, 123456 fails
        // the digits-only lookahead, and abc_12 fails the character class.
        return Pattern.matches(REGEX_PASSWORD, password);
    }
}
