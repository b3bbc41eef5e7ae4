/*
 * Offers the three mirror layouts, opening each as its own activity, and frees the shared bitmaps
 * when it is destroyed.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.galtedor.sexyphotomirror.R;

public class MirrorScreen extends Activity {

    /**
     * No extras are passed; the mirror views take the image from ImageHolder.
     */
    public void onClickFourMirror(View view) {
        startActivity(new Intent(this, FourMirrorScreen.class));
    }

    public void onClickHorizontalMirror(View view) {
        startActivity(new Intent(this, HorizontalMirrorScreen.class));
    }

    public void onClickVerticalMirror(View view) {
        startActivity(new Intent(this, VerticalMirrorScreen.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mirror_screen);
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory, and nulling the field keeps ImageHolder from holding a
        // recycled bitmap, which could no longer be drawn.
        if (ImageHolder.sourceImage != null) {
            ImageHolder.sourceImage.recycle();
            ImageHolder.sourceImage = null;
        }
        if (ImageHolder.previewImage != null) {
            ImageHolder.previewImage.recycle();
            ImageHolder.previewImage = null;
        }
        super.onDestroy();
    }

}
