/*
 * Dialog click handler that saves the horizontal mirror's current bitmap through ImageStorage,
 * toasts whether that worked, and finishes the screen only when it did, leaving it open to retry.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class HorizontalSaveListener implements DialogInterface.OnClickListener {

    final HorizontalMirrorScreen screen;
    final EditText text;

    HorizontalSaveListener(HorizontalMirrorScreen screen, EditText text) {
        this.screen = screen;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The typed name is read when the button is clicked, so edits made after the dialog opened
        // are used.
        boolean saved = ImageStorage.saveBitmap(screen, screen.mirrorView.getBitmap(), text.getText().toString());
        Toast.makeText(screen, saved ? "Image saved" : "Unable to save image!", Toast.LENGTH_SHORT).show();
        if (saved) {
            screen.finish();
        }
    }

}
