// Stand-in for the Google Mobile Ads SDK's AdListener: onAdLoaded() is called once an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
