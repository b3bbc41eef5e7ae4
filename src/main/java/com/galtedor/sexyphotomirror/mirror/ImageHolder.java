/*
 * Static slots that pass the decoded bitmaps and their Uri between activities.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageHolder {
    public static Bitmap sourceImage;
    public static Bitmap previewImage;
    public static Uri imageUri;
}
