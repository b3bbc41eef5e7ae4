/*
 * Decodes an image file at a reduced size. It finds the file path, reads only the image
 * dimensions, picks a sample size from them, and then decodes again with that size.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapUtils {

	/**
	 * Picks the smaller of the rounded width and height ratios, so neither side drops far below
	 * the request. For example, 4000x3000 against 1080x1920 gives ratios 4 and 2, so the result is
	 * 2. A ratio can round to 0, which BitmapFactory treats the same as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (width > reqWidth || height > reqHeight) {
			int widthRatio = Math.round(width / reqWidth);
			int heightRatio = Math.round(height / reqHeight);

			inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;

		}

		return inSampleSize;
	}

	@SuppressWarnings("deprecation")
	public static Bitmap decodeScaledBitmap(Context context, float scaledWidth, float scaledHeight,
			boolean fromGallery, Uri imageUri, String path) {

		if (path == null) {
			if (fromGallery) {
				// Look up the file path behind the content Uri
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor c = context.getContentResolver().query(imageUri, filePathColumn, null, null, null);
				// A null cursor or a missing DATA column leaves path null.
				if (c != null) {
					int columnIndex = c.getColumnIndex(filePathColumn[0]);
					if (columnIndex >= 0 && c.moveToFirst()) {
						path = c.getString(columnIndex);
					}
					c.close();
				}
			} else {
				path = imageUri.getPath();
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		if (options.outWidth > scaledWidth || options.outHeight > scaledHeight) {
			options.inSampleSize = calculateInSampleSize(options, scaledWidth, scaledHeight);
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(path, options);
	}

}
