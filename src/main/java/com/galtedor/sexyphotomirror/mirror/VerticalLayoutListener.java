/*
 * Runs setupMirror on the vertical mirror view once, at its first global layout when it has a
 * size, removing itself first so later layouts skip it.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.view.ViewTreeObserver;

class VerticalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final VerticalMirrorScreen screen;

	VerticalLayoutListener(VerticalMirrorScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onGlobalLayout() {

		screen.mirrorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		screen.mirrorView.setupMirror();
	}

}
