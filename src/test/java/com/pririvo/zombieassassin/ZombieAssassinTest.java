package com.pririvo.zombieassassin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.util.IabHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZombieAssassinTest {

	ZombieAssassin activity;

	/**
	 * Both fields are static and outlive a test, so a payment left in paid or an old activity
	 * instance would leak into the next test.
	 */
	@Before
	public void resetStatics() {
		IabHelper.paid.clear();
		ZombieAssassin.mainInstance = null;
	}

	void start() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pririvo.zombieassassin");
		assertEquals(ZombieAssassin.class.getName(), intent.getComponent().getClassName());
		activity = Robolectric.buildActivity(ZombieAssassin.class, intent).setup().get();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Answers the purchase screen that the activity opened, as the host does when it closes. */
	void answerPurchase(int resultCode) {
		// Needs a purchase screen that is started and not yet answered; without one the next
		// started intent is null and this line throws.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, null);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsGameViewAndQueriesInventory() {
		start();
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		assertTrue(logs(ZombieAssassin.TAG).contains("Setup successful. Querying inventory."));
		assertTrue(logs(ZombieAssassin.TAG).contains("Initial inventory query finished; enabling main UI."));
		// With nothing paid at start, no purchase response reaches the game.
		assertEquals(new ArrayList<String>(), logs("cocos2dcpp"));
	}

	@Test
	public void unconsumedPaymentIsRestoredAtStart() {
		IabHelper.paid.add(ZombieAssassin.STR_BUYDIAMOND2);
		start();
		// A payment left in the store is delivered at start and consumed; the sixth pack in the
		// order below gives code 6.
		assertEquals(Arrays.asList("IAPResponse 6"), logs("cocos2dcpp"));
		assertTrue(IabHelper.paid.isEmpty());
	}

	@Test
	public void eachPaidPackGivesItsCode() throws Exception {
		start();
		String[] packs = { "Coin1", "Coin2", "Coin3", "Coin4", "Diamond1", "Diamond2", "Diamond3", "Diamond4" };
		String[] skus = { ZombieAssassin.STR_BUYCOIN1, ZombieAssassin.STR_BUYCOIN2, ZombieAssassin.STR_BUYCOIN3,
				ZombieAssassin.STR_BUYCOIN4, ZombieAssassin.STR_BUYDIAMOND1, ZombieAssassin.STR_BUYDIAMOND2,
				ZombieAssassin.STR_BUYDIAMOND3, ZombieAssassin.STR_BUYDIAMOND4 };
		List<String> expected = new ArrayList<>();
		for (int i = 0; i < packs.length; i++) {
			IabHelper.paid.add(skus[i]);
			ZombieAssassin.class.getMethod("onRecieveBuy" + packs[i] + "Message").invoke(activity);
			answerPurchase(Activity.RESULT_OK);
			// Codes run 1 to 8 in the order of packs, so Coin1 gives 1 and Diamond4 gives 8.
			expected.add("IAPResponse " + (i + 1));
		}
		assertEquals(expected, logs("cocos2dcpp"));
		assertTrue(IabHelper.paid.isEmpty());
	}

	@Test
	public void unpaidOrCancelledPurchaseGivesNothing() {
		start();
		activity.onRecieveBuyCoin1Message();
		answerPurchase(Activity.RESULT_OK);
		IabHelper.paid.add(ZombieAssassin.STR_BUYCOIN1);
		activity.onRecieveBuyCoin1Message();
		answerPurchase(Activity.RESULT_CANCELED);
		int errors = 0;
		for (String message : logs(ZombieAssassin.TAG)) {
			if (message.contains("Error purchasing")) errors++;
		}
		assertEquals(2, errors);
		assertEquals(new ArrayList<String>(), logs("cocos2dcpp"));
		ShadowLog.clear();
		activity.onRecieveBuyCoin1Message();
		// A request code that does not match the purchase's is not handed to billing, so the
		// purchase stays open and the paid sku is not consumed.
		activity.onActivityResult(ZombieAssassin.RC_REQUEST + 1, Activity.RESULT_OK, null);
		assertFalse(logs(ZombieAssassin.TAG).contains("onActivityResult handled by IABUtil."));
		assertTrue(IabHelper.paid.contains(ZombieAssassin.STR_BUYCOIN1));
	}

	@Test
	public void alertShowsDialogWithMessage() {
		start();
		ZombieAssassin.alert("Not enough coins");
		assertEquals("Not enough coins", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void bannerIsCreatedHiddenShownAndHidden() {
		start();
		activity.showAddMobView();
		idle();
		View banner = activity.getAdView();
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(banner.getParent() != null);
		activity.showAddMobView();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.hideAddMobView();
		idle();
		assertEquals(View.GONE, banner.getVisibility());
		// Two showAddMobView calls and one hideAddMobView call give three onShowBanner entries and
		// then one onHideBanner, in that order.
		assertEquals(Arrays.asList("onShowBanner", "onShowBanner", "onShowBanner", "onHideBanner"), logs("SDK"));
	}

	@Test
	public void eachFullScreenAdAsksForOneInterstitial() {
		start();
		activity.showAdBuddiz();
		idle();
		activity.showFullAdmob();
		idle();
		activity.displayInterstitial();
		idle();
		activity.showFullAddMobView();
		idle();
		// Four different entry points each lead to one interstitial request and nothing else.
		assertEquals(Arrays.asList("onShowInteristitial", "onShowInteristitial", "onShowInteristitial",
				"onShowInteristitial"), logs("SDK"));
	}

	@Test
	public void rewardedVideoRewardsTheGame() {
		start();
		activity.showAdBuddizRewardVideo();
		idle();
		assertEquals(Arrays.asList("onShowAd showVideoAd"), logs("SDK"));
		assertEquals(Arrays.asList("VideoResponse 6"), logs("cocos2dcpp"));
	}

	@Test
	public void interstitialListenerLogsReasonsAndShowsLoadedAd() {
		start();
		InterstitialAdListener listener = new InterstitialAdListener(activity);
		// Codes 0 to 3 are the named AdRequest errors; 4 has no name, which gives the empty reason
		// in the last entry.
		for (int error = 0; error <= 4; error++) {
			listener.onAdFailedToLoad(error);
		}
		assertEquals(Arrays.asList("onAdFailedToLoad (Internal error)", "onAdFailedToLoad (Invalid request)",
				"onAdFailedToLoad (Network Error)", "onAdFailedToLoad (No fill)", "onAdFailedToLoad ()"), logs("admob"));
		listener.onAdLoaded();
		// A loaded interstitial is shown at once through the SDK.
		assertEquals(Arrays.asList("onShowInteristitial"), logs("SDK"));
	}
}
