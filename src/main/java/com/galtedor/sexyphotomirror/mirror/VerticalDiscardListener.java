/*
 * Dialog click handler that finishes the vertical mirror screen whichever button was pressed,
 * discarding the mirrored image.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.DialogInterface;

class VerticalDiscardListener implements DialogInterface.OnClickListener {

    final VerticalMirrorScreen screen;

    VerticalDiscardListener(VerticalMirrorScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }

}
