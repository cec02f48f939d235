package com.lormevio.commont.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sky detection of ImgToVideoAct's sky effect: the sky is keyed green, a thin wire does not cut it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgVideoUtilsTest {

    @BeforeClass
    public static void loadOpenCv() {
        OpenCVLoader.initDebug();
    }

    @Test
    public void skyAboveTheFirstEdgeIsKeyedAndAWireDoesNotCutItOff() {
        // 300x80: plain sky down to row 40, checkered ground below, a 3 px wide wire at row 12.
        Bitmap photo = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 300; x++)
                photo.setPixel(x, y, y < 40 ? Color.rgb(90, 150, 230) : ((x / 4 + y / 4) % 2 == 0 ? Color.rgb(30, 90, 20) : Color.rgb(200, 180, 120)));
        for (int x = 149; x < 152; x++) photo.setPixel(x, 12, Color.BLACK);

        Bitmap keyed = ImgVideoUtils.cannyEdgeCheck(photo, 3);
        assertEquals(ImgVideoUtils.SKY_COLOR, keyed.getPixel(10, 20));
        assertNotEquals(ImgVideoUtils.SKY_COLOR, keyed.getPixel(10, 60));
        assertNotEquals(ImgVideoUtils.SKY_COLOR, keyed.getPixel(150, 25)); // below the wire
        assertEquals(Color.rgb(90, 150, 230), photo.getPixel(10, 20)); // the photo is left as it is

        ImgVideoUtils.getNewMax(keyed);
        assertEquals(ImgVideoUtils.SKY_COLOR, keyed.getPixel(150, 25));
        int minY = ImgVideoUtils.getImgMinY(keyed);
        assertEquals(39, minY, 3);
    }
}
