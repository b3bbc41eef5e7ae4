/*
 * Shows the interstitial ad as soon as it finishes loading.
 */
package com.galtedor.sexyphotomirror.mirror;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialAdListener extends AdListener {
    /**
     * Held here so that the loaded ad can be shown from the callback.
     */
    final InterstitialAd interstitialAd;

    InterstitialAdListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
        super.onAdLoaded();
    }
}
