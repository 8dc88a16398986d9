// Stand-in for the ad SDK: it logs each request and shows no ad.
package com.gamemenu.engine;

import android.util.Log;

public class SDK {

	static final String TAG = "SDK";

	public static void onShowInteristitial() {
		Log.d(TAG, "onShowInteristitial");
	}

	public static void onShowBanner() {
		Log.d(TAG, "onShowBanner");
	}

	public static void onHideBanner() {
		Log.d(TAG, "onHideBanner");
	}

	public static void onShowAd(String ad) {
		Log.d(TAG, "onShowAd " + ad);
	}
}
