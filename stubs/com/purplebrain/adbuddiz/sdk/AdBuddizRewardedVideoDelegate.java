// Stand-in for AdBuddiz's rewarded video callbacks.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizRewardedVideoDelegate {

	void didFetch();

	void didFail(AdBuddizRewardedVideoError error);

	void didComplete();

	void didNotComplete();
}
