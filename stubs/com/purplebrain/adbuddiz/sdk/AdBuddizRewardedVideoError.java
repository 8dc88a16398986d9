// Stand-in for AdBuddiz's rewarded video error.
package com.purplebrain.adbuddiz.sdk;

public class AdBuddizRewardedVideoError {
}
