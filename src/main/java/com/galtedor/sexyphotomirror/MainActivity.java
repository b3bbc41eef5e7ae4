/*
 * Start screen of the app: on creation it hides the title bar, records the display size in pixels
 * and starts loading an interstitial ad. The gallery handler opens the system image picker, and a
 * successful pick hands the returned image URI to a new ImageLoadTask.
 */
package com.galtedor.sexyphotomirror;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.galtedor.sexyphotomirror.mirror.InterstitialAds;

public class MainActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    /**
     * Display width and height in pixels, set in onCreate; package-private, and not read anywhere
     * in this class.
     */
    int targetWidth;
    int targetHeight;

    public void onClickGallery(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        ActivityTransitions.applyTransition(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any RESULT_OK result starts an image load, whatever
        // its request code.
        if (resultCode == RESULT_OK) {
            new ImageLoadTask(this, data.getData()).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        targetWidth = metrics.widthPixels;
        targetHeight = metrics.heightPixels;

        InterstitialAds.loadInterstitialAd(this);
    }

}
