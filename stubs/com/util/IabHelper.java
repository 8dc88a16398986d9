// Stand-in for the Google Play in-app billing helper: it reaches no store and answers unpaid.
// The store's record starts empty; only a test's own call adds a payment to `paid`.
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/** The store's record: skus paid for and not yet consumed. */
	public static final Set<String> paid = new HashSet<>();

	boolean debugLog;
	int requestCode;
	Purchase pending;
	OnIabPurchaseFinishedListener purchaseListener;

	/**
	 * Ignores both arguments, unlike the real helper, which keeps the context and checks purchase
	 * signatures with the key.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	void logDebug(String message) {
		if (debugLog) {
			Log.d("IabHelper", message);
		}
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	/**
	 * Answers on the caller's thread before returning. The real helper queries on a background
	 * thread and posts the result later, as it also does for setup and consumption.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		logDebug("Querying owned items.");
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), new Inventory(paid));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String payload) {
		logDebug("Launching purchase flow for " + sku);
		this.requestCode = requestCode;
		pending = new Purchase(sku, payload);
		purchaseListener = listener;
		activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode || purchaseListener == null) return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		if (resultCode != Activity.RESULT_OK) {
			logDebug("Purchase canceled.");
			listener.onIabPurchaseFinished(new IabResult(false, "User canceled."), null);
		}
		else if (!paid.contains(pending.getSku())) {
			logDebug("Purchase not paid.");
			listener.onIabPurchaseFinished(new IabResult(false, "Payment declined."), null);
		}
		else {
			logDebug("Purchase successful.");
			listener.onIabPurchaseFinished(new IabResult(true, "Success"), pending);
		}
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		logDebug("Consuming " + purchase.getSku());
		boolean consumed = paid.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(consumed, consumed ? "Successful consume of sku " + purchase.getSku() : "Item not owned"));
	}
}
