package com.lormevio.commont.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Layout sizes across the app go through these conversions; they round to the nearest unit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi") // density 1.5
public class CommonUtilsTest {

    @Test
    public void dpConversions_roundToNearest() {
        assertEquals(2, CommonUtils.dip2px(1));      // 1.5 -> 2
        assertEquals(5, CommonUtils.dip2px(3));      // 4.5 -> 5
        assertEquals(180, CommonUtils.dip2px(120.0F));
        assertEquals(2, CommonUtils.dip2px(1.2f));   // 1.8 -> 2
        assertEquals(1, CommonUtils.px2dip(2));      // 1.33 -> 1
        assertEquals(3, CommonUtils.px2dip(4f));     // 2.67 -> 3
        assertEquals(20, CommonUtils.sp2px(13f));    // 19.5 -> 20 at font scale 1
    }
}
