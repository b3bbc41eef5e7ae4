/*
 * Sets up the horizontal mirror view once, at its first global layout, when its size is known; it
 * unregisters itself first, so later layout passes don't repeat the setup.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.view.ViewTreeObserver;

class HorizontalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final HorizontalMirrorScreen screen;

	HorizontalLayoutListener(HorizontalMirrorScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onGlobalLayout() {

		screen.mirrorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		screen.mirrorView.setupMirror();
	}

}
