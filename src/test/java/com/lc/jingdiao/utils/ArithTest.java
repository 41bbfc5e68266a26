/*
 * Checks Arith's progress arithmetic: div rounds a quotient to the given scale, and mulInt turns a
 * product into an int.
 */
package com.lc.jingdiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ArithTest {

    @Test
    public void progressIsTheRoundedQuotientInPercent() throws Exception {
        assertEquals(0.67, Arith.div(2, 3, 2), 0);
        assertEquals(0.33, Arith.div(1, 3, 2), 0);
        assertEquals(50, Arith.mulInt(Arith.div(250, 500, 2), 100.0));
        // 0.29 * 100 is 28.999999999999996 in double arithmetic
        assertEquals(29, Arith.mulInt(0.29, 100.0));
        // 0.67 × 99 is 66.33, which gives 66, while the 28.999… case above gives 29, so mulInt
        // rounds rather than truncates.
        assertEquals(66, Arith.mulInt(Arith.div(2, 3, 2), 99.0));
    }

    @Test
    public void negativeScaleIsRefused() {
        try {
            // A negative scale must throw IllegalAccessException.
            Arith.div(1, 3, -1);
            fail();
        } catch (IllegalAccessException expected) {
        }
    }
}
