// Stand-in for the AdBuddiz ad service: it serves no video and reports each one shown as watched.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {

	public static class RewardedVideo {

		static AdBuddizRewardedVideoDelegate delegate;

		public static void setDelegate(AdBuddizRewardedVideoDelegate delegate) {
			RewardedVideo.delegate = delegate;
		}

		public static void show(Activity activity) {
			if (delegate != null) {
				delegate.didComplete();
			}
		}
	}
}
