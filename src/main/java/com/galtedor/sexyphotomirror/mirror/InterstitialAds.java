/*
 * Loads an interstitial ad using the unit id from resources; the attached listener shows the ad
 * once it has loaded.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galtedor.sexyphotomirror.R;

public class InterstitialAds {
	
	static public void loadInterstitialAd(Context context){
		InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getResources().getString(R.string.ad_mob_id_interstial));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// The listener keeps the ad reference so it can show the ad, and no field here stores it.
		interstitialAd.setAdListener(new InterstitialAdListener(interstitialAd));
		
	}
}
