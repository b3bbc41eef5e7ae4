/*
 * Decodes the picked image off the UI thread and then opens the mirror screen. onPreExecute shows
 * a progress dialog that cannot be cancelled. doInBackground fills the static ImageHolder slots
 * with a full-size bitmap, a preview bitmap and the Uri. onPostExecute dismisses the dialog and
 * then either starts MirrorScreen or shows a toast.
 */
package com.galtedor.sexyphotomirror;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galtedor.sexyphotomirror.mirror.BitmapUtils;
import com.galtedor.sexyphotomirror.mirror.ImageHolder;
import com.galtedor.sexyphotomirror.mirror.MirrorScreen;

class ImageLoadTask extends AsyncTask<String, Void, Boolean> {
    final Uri imageUri;
    final MainActivity activity;
    ProgressDialog progressDialog;

    ImageLoadTask(MainActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return loadImages(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onImagesLoaded(result);
    }

    /**
     * Runs on the worker thread. The preview is one sixth of the target in each dimension, so a
     * 1080x1920 target gives 180x320.
     */
    protected Boolean loadImages(String... params) {
        ImageHolder.sourceImage = BitmapUtils.decodeScaledBitmap(activity.getApplicationContext(), activity.targetWidth,
                activity.targetHeight, true, imageUri, null);
        ImageHolder.previewImage = BitmapUtils.decodeScaledBitmap(activity.getApplicationContext(), activity.targetWidth / 6,
                activity.targetHeight / 6, true, imageUri, null);
        ImageHolder.imageUri = imageUri;

        return true;
    }

    protected void onImagesLoaded(Boolean result) {
        progressDialog.dismiss();

        // Only sourceImage decides success, and it is null when decoding failed; previewImage is
        // not checked.
        if (ImageHolder.sourceImage != null) {
            Intent intent = new Intent(activity, MirrorScreen.class);
            // The Uri travels as Intent data, while the bitmaps themselves go through ImageHolder.
            intent.setData(imageUri);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Unable to load image!", Toast.LENGTH_SHORT).show();
        }

    }

}
