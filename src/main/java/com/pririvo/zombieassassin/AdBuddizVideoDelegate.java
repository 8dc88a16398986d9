/*
 * Receives rewarded-video callbacks and reports only a finished video to the native game, as code
 * 6 through VideoResponse. Fetch, failure and early-close callbacks are ignored, so the game hears
 * nothing in those cases.
 */
package com.pririvo.zombieassassin;

import android.util.Log;

import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

class AdBuddizVideoDelegate implements AdBuddizRewardedVideoDelegate {

	ZombieAssassin activity;

	AdBuddizVideoDelegate(ZombieAssassin activity) {
		this.activity = activity;
	}

	@Override
	public void didFetch() {
	}

	@Override
	public void didFail(AdBuddizRewardedVideoError error) {
	}

	@Override
	public void didComplete() {
		Log.d("hwj", "successfully show Adbuddiz video");
		ZombieAssassin.VideoResponse(6);
	}

	@Override
	public void didNotComplete() {
	}
}
