/*
 * Builds the save folder path and writes bitmaps into it as PNG files.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.galtedor.sexyphotomirror.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageStorage {

    static public String getSaveDirectory(Context context) {
        // The path is the external storage root, then the app_name string, with a trailing slash.
        return Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/";
    }

    private static String tempFileName = "tempimg";
    public static String fileExtension = ".png";

    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {

        File file = new File(getSaveDirectory(context));
        if (!file.exists()) {
            file.mkdirs();
        }
        boolean saved = false;
        // The .png extension is always appended, so fileName should be given without one.
        file = new File(file, fileName + ImageStorage.fileExtension);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Reached only when compress, flush and close all finish without throwing.
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }
}
