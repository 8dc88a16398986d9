/*
 * Hides the banner view on the main thread. It does nothing if showAddMob never created the view
 * or if the view is already GONE.
 */
package com.pririvo.zombieassassin;

import android.view.View;

class HideAdTask implements Runnable {

	HideAdRunnable poster;

	HideAdTask(HideAdRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void run() {
		if (poster.activity.getAdView() == null)
			return;

		if (poster.activity.getAdView().getVisibility() == View.GONE)
			return;

		poster.activity.getAdView().setVisibility(View.GONE);
	}
}
