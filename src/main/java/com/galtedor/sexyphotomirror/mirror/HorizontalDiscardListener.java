/*
 * Dialog click handler that finishes the horizontal mirror screen on any button, closing it
 * without saving the mirrored image.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.DialogInterface;

class HorizontalDiscardListener implements DialogInterface.OnClickListener {

    final HorizontalMirrorScreen screen;

    HorizontalDiscardListener(HorizontalMirrorScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }

}
