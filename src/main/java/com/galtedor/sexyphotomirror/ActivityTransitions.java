/*
 * Swaps the pending activity animation for the open-translate and close-scale animation resources.
 */
package com.galtedor.sexyphotomirror;

import android.app.Activity;

public class ActivityTransitions {

    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }
}
