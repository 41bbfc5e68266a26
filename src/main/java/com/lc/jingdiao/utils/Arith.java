/*
 * Decimal-exact division and multiplication on doubles, done through BigDecimal.
 */
package com.lc.jingdiao.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算
 */
public class Arith {

    /**
     * 除法，结果保留scale位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Going through Double.toString keeps the short decimal form: div(2, 3, 2) gives 0.67. A
        // zero divisor throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 乘法，结果取整数部分
     */
    public static int mulInt(double v1, double v2) {
        // intValue cuts off the fraction toward zero: mulInt(2.5, 3.3) is 8.25, which gives 8, and
        // mulInt(-1.5, 3) gives -4.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).intValue();
    }
}
