/*
 * Checks BitmapUtils.calculateInSampleSize with an Options object holding only outWidth and
 * outHeight, as a bounds-only decode would leave it.
 */
package com.galtedor.sexyphotomirror.mirror;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    private static int sampleSize(int width, int height, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Test
    public void sampleSizeIsOneWhenImageFitsElseSmallerRoundedRatio() {
        assertEquals(1, sampleSize(100, 200, 100, 200));
        // Worked case: 250/100 = 2.5 rounds to 3 and 900/200 = 4.5 rounds to 5; the smaller, 3, is
        // expected, and swapping the axes on the next line gives the same.
        assertEquals(3, sampleSize(250, 900, 100, 200));
        assertEquals(3, sampleSize(900, 250, 200, 100));
    }
}
