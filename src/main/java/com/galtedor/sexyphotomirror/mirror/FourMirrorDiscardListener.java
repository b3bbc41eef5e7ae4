/*
 * Dialog click handler that finishes the given four-mirror screen, whichever button was pressed,
 * so it closes without saving.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.DialogInterface;

class FourMirrorDiscardListener implements DialogInterface.OnClickListener {

    final FourMirrorScreen screen;

    FourMirrorDiscardListener(FourMirrorScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }

}
