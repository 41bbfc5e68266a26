/*
 * Round-trips a request-style JSON string through EncodeUtil. The encoded text must hold neither
 * the Chinese city name nor a line break, and decode must return the exact input.
 */
package com.lc.jingdiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodeUtilTest {

    @Test
    public void decodeGivesBackWhatEncodeTook() throws Exception {
        String json = "{\"cityname\":\"北京\",\"page\":\"1\",\"type\":\"\",\"app_uid\":\"1001\"}";
        String encoded = EncodeUtil.encode(json);
        assertFalse(encoded.contains("北京") || encoded.contains("\n"));
        assertEquals(json, EncodeUtil.decode(encoded));
    }
}
