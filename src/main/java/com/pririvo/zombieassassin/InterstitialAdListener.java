/*
 * Ad callbacks for the interstitial. A failed load is logged with a readable reason from
 * getErrorReason, and a loaded ad is shown at once through displayInterstitial.
 */
package com.pririvo.zombieassassin;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	ZombieAssassin activity;

	InterstitialAdListener(ZombieAssassin activity) {
		this.activity = activity;
	}

	public void onAdFailedToLoad(int error) {
		String errorReason = activity.getErrorReason(error);
		String errorMessage = String.format("onAdFailedToLoad (%s)", errorReason);
		Log.d("admob", errorMessage);
	}

	public void onAdLoaded() {
		activity.displayInterstitial();
	}
}
