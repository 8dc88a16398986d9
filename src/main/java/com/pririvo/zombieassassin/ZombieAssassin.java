/*
 * Main game activity: it loads the native game library, builds the GL view and links the native
 * game to in-app billing and to ad SDKs. A purchase starts in an onRecieveBuy method and returns
 * through onActivityResult to the helper. The helper consumes it in mPurchaseFinishedListener and
 * ends in mConsumeFinishedListener, which reports a code from 1 to 8, or 0, to native code through
 * IAPResponse. At start-up, billing setup and then an inventory query consume one owned item
 * through the same consume path. Banner and full-screen ad requests reach the main thread through
 * runOnUiThread, the handler and small task classes.
 */
package com.pririvo.zombieassassin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.gamemenu.engine.SDK;
import com.google.android.gms.ads.AdRequest;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ZombieAssassin extends Cocos2dxActivity{

	/**
	 * Holds the first activity created, because onCreate never replaces it; every purchase flow is
	 * launched from this instance.
	 */
	public static ZombieAssassin mainInstance = null;
	/**
	 * Set to the newest activity on each onCreate; alert builds its dialog on it.
	 */
	public static Context mContext = null;
	/**
	 * Created in onCreate as an AdVisibilityHandler; the ad runnables post their tasks here, so it
	 * must exist before any show or hide call.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler;

	/**
	 * Native callback, called with 6 from AdBuddizVideoDelegate.didComplete when a rewarded video
	 * finishes.
	 */
	static native void VideoResponse(int code);

	/* In-App Billing */
	static final int RC_REQUEST = 1987124;	// (arbitrary) request code for the purchase flow
	/**
	 * Shared by the static listeners and created in onCreate; each listener returns at once while
	 * it is null.
	 */
	static IabHelper mHelper;
	static final String TAG = "IAB";
	/**
	 * The consume listener maps these SKUs in order to codes 1 to 8, from coin1 = 1 to diamond4 =
	 * 8. The inventory check tries them in the same order.
	 */
	static final String STR_BUYCOIN1 = "zombieassassin_coin1"; //60000
	static final String STR_BUYCOIN2 = "zombieassassin_coin2"; //40000
	static final String STR_BUYCOIN3 = "zombieassassin_coin3"; //24000
	static final String STR_BUYCOIN4 = "zombieassassin_coin4"; //10000
	static final String STR_BUYDIAMOND1 = "zombieassassin_diamond1"; //2000
	static final String STR_BUYDIAMOND2 = "zombieassassin_diamond2"; //600
	static final String STR_BUYDIAMOND3 = "zombieassassin_diamond3"; //240
	static final String STR_BUYDIAMOND4 = "zombieassassin_diamond4"; //100
	/**
	 * Payload passed to every launchPurchaseFlow call.
	 */
	private static String mPayloadContents = "";
	private static String _token;
	private static String _id;

	//FullSreen Ad Related
	private static final String DB_INITIALIZED = "db_initialized";
	private static final String ADMOB_FULL_ID = "";
	/**
	 * These are static and are built in static initializers, so they exist before any activity;
	 * they use only static state.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	/**
	 * Instance listener because it calls verifyDeveloperPayload; the setup callback in onCreate
	 * passes it to queryInventoryAsync.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener
	= new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				// A failed query is only logged; nothing is consumed or reported to the game.
				complain("Failed to query inventory: " + result);
				return;
			}
			else {
				Log.d(TAG, "Query inventory was successful.");
			}

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */

			Purchase coin1Purchase = inventory.getPurchase(STR_BUYCOIN1);//60000
			// Items are checked coins first, largest first, then diamonds. The first owned and
			// accepted item is consumed and the method returns, so one query consumes at most one
			// item and the rest stay owned until a later query.
			if(coin1Purchase == null){
				Log.d(TAG,String.format("Buy %s coins have no purchase","60000"));
			}else{
				Log.d(TAG,String.format("Buy %s coins have purchase","60000"));
			}
			if (coin1Purchase != null && verifyDeveloperPayload(coin1Purchase)) {
				Log.d(TAG, "We Buy 60000 coins. Consuming it.");
				// Consuming ends in mConsumeFinishedListener, which reports this item's code to
				// the game just as it does after a new purchase.
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYCOIN1), mConsumeFinishedListener);
				return;
			}

			Purchase coin2Purchase = inventory.getPurchase(STR_BUYCOIN2);//40000
			if(coin2Purchase == null){
				Log.d(TAG,String.format("Buy %s coins have no purchase","40000"));
			}else{
				Log.d(TAG,String.format("Buy %s coins have purchase","40000"));
			}
			if (coin2Purchase != null && verifyDeveloperPayload(coin2Purchase)) {
				Log.d(TAG, "We Buy 40000 coins. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYCOIN2), mConsumeFinishedListener);
				return;
			}

			Purchase coin3Purchase = inventory.getPurchase(STR_BUYCOIN3);//24000
			if(coin3Purchase == null){
				Log.d(TAG,String.format("Buy %s coins have no purchase","24000"));
			}else{
				Log.d(TAG,String.format("Buy %s coins have purchase","24000"));
			}
			if (coin3Purchase != null && verifyDeveloperPayload(coin3Purchase)) {
				Log.d(TAG, "We Buy 24000 coins. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYCOIN3), mConsumeFinishedListener);
				return;
			}

			Purchase coin4Purchase = inventory.getPurchase(STR_BUYCOIN4);//10000
			if(coin4Purchase == null){
				Log.d(TAG,String.format("Buy %s coins have no purchase","10000"));
			}else{
				Log.d(TAG,String.format("Buy %s coins have purchase","10000"));
			}
			if (coin4Purchase != null && verifyDeveloperPayload(coin4Purchase)) {
				Log.d(TAG, "We Buy 10000 coins. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYCOIN4), mConsumeFinishedListener);
				return;
			}

			Purchase diamond1Purchase = inventory.getPurchase(STR_BUYDIAMOND1);//2000
			if(diamond1Purchase == null){
				Log.d(TAG,String.format("Buy %s diamonds have no purchase","2000"));
			}else{
				Log.d(TAG,String.format("Buy %s diamonds have purchase","2000"));
			}
			if (diamond1Purchase != null && verifyDeveloperPayload(diamond1Purchase)) {
				Log.d(TAG, "We Buy 2000 diamonds. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYDIAMOND1), mConsumeFinishedListener);
				return;
			}

			Purchase diamond2Purchase = inventory.getPurchase(STR_BUYDIAMOND2);//600
			if(diamond2Purchase == null){
				Log.d(TAG,String.format("Buy %s diamonds have no purchase","600"));
			}else{
				Log.d(TAG,String.format("Buy %s diamonds have purchase","600"));	
			}
			if (diamond2Purchase != null && verifyDeveloperPayload(diamond2Purchase)) {
				Log.d(TAG, "We Buy 600 diamonds. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYDIAMOND2), mConsumeFinishedListener);
				return;
			}

			Purchase diamond3Purchase = inventory.getPurchase(STR_BUYDIAMOND3);//240
			if(diamond3Purchase == null){
				Log.d(TAG,String.format("Buy %s diamonds have no purchase","240"));
			}else{
				Log.d(TAG,String.format("Buy %s diamonds have purchase","240"));
			}
			if (diamond3Purchase != null && verifyDeveloperPayload(diamond3Purchase)) {
				Log.d(TAG, "We Buy 240 diamonds. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYDIAMOND3), mConsumeFinishedListener);
				return;
			}

			Purchase diamond4Purchase = inventory.getPurchase(STR_BUYDIAMOND4);//100
			if(diamond4Purchase == null){
				Log.d(TAG,String.format("Buy %s diamonds have no purchase","100"));
			}else{
				Log.d(TAG,String.format("Buy %s diamonds have purchase","100"));
			}
			if (diamond4Purchase != null && verifyDeveloperPayload(diamond4Purchase)) {
				Log.d(TAG, "We Buy 100 diamonds. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(STR_BUYDIAMOND4), mConsumeFinishedListener);
				return;
			}

			// Reached only when no checked item was both owned and accepted.
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	/**
	 * Shows a dialog whose single OK button only closes it; it needs mContext, which is set in
	 * onCreate.
	 */
	static void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Only logs at error level; it shows no dialog and sends nothing to the game.
	 */
	static void complain(String message) {
		Log.e(TAG, "**** Zombie Assassin Error: " + message);
	}

	/** Accepts every purchase; the payload is read but not checked. */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}

	/**
	 * Turns an ad load error code into a label for logging. Any other code gives an empty string,
	 * so the log then reads "onAdFailedToLoad ()".
	 */
	final String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {

		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	// Callback for when a purchase is finished
	static {
		// On success the purchase is consumed at once, so the item can be bought again, and the
		// game learns of the purchase only when consumption ends. On failure nothing reaches the
		// game.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				// if we were disposed of in the meantime, quit.
				if (mHelper == null) return;

				if (result.isFailure()) {
					complain("Error purchasing: " + result);
					return;
				}
				else{
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					Log.d(TAG, "Purchase Success.");
				}
			}
		};
	} 

	// Called when consumption is complete
	static {
		// Last step of both the purchase path and the start-up inventory path. Unless mHelper is
		// null, it calls IAPResponse exactly once; for example, a consumed STR_BUYDIAMOND2 gives
		// 6.
		mConsumeFinishedListener =new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

				// if we were disposed of in the meantime, quit.
				if (mHelper == null) return;

				// 0 tells the game that nothing was bought
				int retCode = 0;
				if (result.isSuccess()) {
					// successfully consumed, so report which item was bought to the game
					if(purchase.getSku().equals(STR_BUYCOIN1))
					{
						retCode = 1;
						Log.d(TAG, "Purchase is 60000 coins. Congratulating user.");
					}
					else if(purchase.getSku().equals(STR_BUYCOIN2))
					{
						retCode = 2;
						Log.d(TAG, "Purchase is 40000 coins. Congratulating user.");
					}
					else if(purchase.getSku().equals(STR_BUYCOIN3))
					{
						retCode = 3;
						Log.d(TAG, "Purchase is 24000 coins. Congratulating user.");
					}
					else if(purchase.getSku().equals(STR_BUYCOIN4))
					{
						retCode = 4;
						Log.d(TAG, "Purchase is 10000 coins. Congratulating user.");
					}
					else if(purchase.getSku().equals(STR_BUYDIAMOND1))
					{
						retCode = 5;
						Log.d(TAG, "Purchase is 2000 diamonds. Congratulating user.");
					}
					else if(purchase.getSku().equals(STR_BUYDIAMOND2))
					{
						retCode = 6;
						Log.d(TAG, "Purchase is 600 diamonds. Congratulating user.");
					}
					else if(purchase.getSku().equals(STR_BUYDIAMOND3))
					{
						retCode = 7;
						Log.d(TAG, "Purchase is 240 diamonds. Congratulating user.");
					}
					else if(purchase.getSku().equals(STR_BUYDIAMOND4))
					{
						retCode = 8;
						Log.d(TAG, "Purchase is 100 diamonds. Congratulating user.");
					}
					else
					{
						// An unknown SKU leaves retCode at 0, the same as a failure.
						Log.d(TAG, "Purchase Success,But wrong "+purchase.getSku()+"  ");
					}
				}
				else {
					// A failed consumption still reports 0 to the game below.
					complain("Error while consuming: " + result);
				}			

				Log.d(TAG, "End consumption flow.");
				IAPResponse(retCode);
			}
		};
	}

	// Implemented in the native game library.
	private static native void IAPResponse(int code);

	/**
	 * Purchase results come back here under RC_REQUEST. The helper must receive them or
	 * mPurchaseFinishedListener never runs, and any result it does not handle goes to the
	 * superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if (mHelper == null) return;

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	static {
		// Loaded in a static initializer so the native IAPResponse and VideoResponse methods
		// resolve before any instance code can call them.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * GL view for the game engine: 5-6-5 RGB colour, no alpha, a 16-bit depth buffer and an 8-bit
	 * stencil buffer.
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// request a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On a later recreation only mContext and this instance's handler change; purchases still
		// launch from the first activity.
		if(mainInstance == null)
		{
			mainInstance = this;
		}

		mContext = this;
		// The Handler base constructor binds to the current thread's looper, which here is the
		// main one, so posted ad tasks run on the UI thread.
		handler = new AdVisibilityHandler(this);
		// Registered before any video can be shown; without it, didComplete would never report a
		// finished video to the game.
		AdBuddiz.RewardedVideo.setDelegate(new AdBuddizVideoDelegate(this));

		if("".contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		// Create the helper, passing it our context and the public key to verify signatures with
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this,"");

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d("", "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
					return;
				}

				// The static helper may be cleared while setup runs; in that case there is nothing
				// to query.
				if (mHelper == null) return;

				Log.d(TAG, "Setup successful. Querying inventory.");
				// Looks for owned items and lets mGotInventoryListener consume at most one of
				// them.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

	}

	/**
	 * Makes the same SDK interstitial call as showFullAdmob and displayInterstitial.
	 */
	public void showAdBuddiz()
	{
		SDK.onShowInteristitial();	
	}

	/**
	 * Called by the game and needs mHelper from onCreate. It launches the flow for one SKU from
	 * mainInstance with RC_REQUEST, and the result returns through onActivityResult; the next
	 * seven methods differ only in the SKU.
	 */
	public void onRecieveBuyCoin1Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYCOIN1, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	public void onRecieveBuyCoin2Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYCOIN2, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	public void onRecieveBuyCoin3Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYCOIN3, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	public void onRecieveBuyCoin4Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYCOIN4, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	public void onRecieveBuyDiamond1Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYDIAMOND1, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	public void onRecieveBuyDiamond2Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYDIAMOND2, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	public void onRecieveBuyDiamond3Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYDIAMOND3, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	public void onRecieveBuyDiamond4Message() {
		mHelper.launchPurchaseFlow(mainInstance, STR_BUYDIAMOND4, RC_REQUEST,
				mPurchaseFinishedListener, mPayloadContents);
	}

	/**
	 * Called by the game; it reaches showFullAdmob on the main thread through FullAdRunnable, and
	 * then FullAdTask posted to the handler.
	 */
	public void showFullAddMobView()
	{
		runOnUiThread(new FullAdRunnable(this));
	}

	public void showFullAdmob()
	{
		SDK.onShowInteristitial();		
	}

	/**
	 * Called by InterstitialAdListener as soon as an interstitial has loaded.
	 */
	public void displayInterstitial()
	{
	    SDK.onShowInteristitial();		
	}

	/**
	 * Tells SDK first, then AdShowTask creates or shows adView on the main thread; the first call
	 * only creates it, hidden.
	 */
	public void showAddMobView()
	{
		SDK.onShowBanner();		
		runOnUiThread(new AdVisibilityRunnable(this));
	}
	/**
	 * Tells SDK first, then HideAdTask hides adView on the main thread if it exists.
	 */
	public void hideAddMobView()
	{
		SDK.onHideBanner();		
		runOnUiThread(new HideAdRunnable(this));
	}

	//ADMOB RELATED
	// Banner view shown and hidden by the ad visibility tasks
	private View adView;

	View getAdView()
	{
		return adView;
	}

	/**
	 * Adds a blank full-width, wrap-height view on top of the content and tells SDK to show the
	 * banner. Each call adds another view and replaces adView, so it must run on the main thread.
	 */
	public void showAddMob()
	{		
		adView = new View(this);
		addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		SDK.onShowBanner();
	}

	/**
	 * Reports the request to SDK, then shows the rewarded video; a completed video comes back
	 * through the delegate set in onCreate, which calls VideoResponse(6).
	 */
	public void showAdBuddizRewardVideo()
	{
		SDK.onShowAd("showVideoAd");
		AdBuddiz.RewardedVideo.show(this);
	}
}
