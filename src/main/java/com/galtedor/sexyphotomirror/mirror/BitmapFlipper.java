/*
 * Returns mirrored copies of a bitmap: a -1 scale on one axis, applied through Bitmap.createBitmap
 * with a matrix, flips the image left-right or top-bottom at its original size.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapFlipper {

    public static Bitmap flipHorizontal(Bitmap source) {
        return flip(source, -1, 1);
    }

    public static Bitmap flipVertical(Bitmap source) {
        return flip(source, 1, -1);
    }

    private static Bitmap flip(Bitmap source, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.preScale(scaleX, scaleY);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }
}
