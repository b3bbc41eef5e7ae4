/*
 * Dialog click handler that saves the mirror view's current bitmap through ImageStorage, toasts
 * the outcome and finishes the screen only on success, so the user can retry after a failure.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class FourMirrorSaveListener implements DialogInterface.OnClickListener {

    final FourMirrorScreen screen;
    final EditText text;

    FourMirrorSaveListener(FourMirrorScreen screen, EditText text) {
        this.screen = screen;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The file name is read from the field at click time, not when the listener is built.
        boolean saved = ImageStorage.saveBitmap(screen, screen.mirrorView.getBitmap(), text.getText().toString());
        Toast.makeText(screen, saved ? "Image saved" : "Unable to save image!", Toast.LENGTH_SHORT).show();
        if (saved) {
            screen.finish();
        }
    }

}
