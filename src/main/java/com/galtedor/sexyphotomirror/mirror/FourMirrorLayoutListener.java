/*
 * Runs FourMirror.setupMirror once, at the first global layout, when the view has its size.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.view.ViewTreeObserver;

class FourMirrorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final FourMirrorScreen screen;

	FourMirrorLayoutListener(FourMirrorScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onGlobalLayout() {

		// The listener removes itself first so that later layouts do not rebuild the mirror.
		screen.mirrorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		screen.mirrorView.setupMirror();
	}

}
