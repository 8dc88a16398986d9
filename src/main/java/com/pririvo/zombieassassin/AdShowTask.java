/*
 * Shows the banner view on the main thread. On its first run it creates the view but leaves it
 * GONE, so only a later run makes it visible.
 */
package com.pririvo.zombieassassin;

import android.view.View;

class AdShowTask implements Runnable {

	AdVisibilityRunnable poster;

	AdShowTask(AdVisibilityRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void run() {
		if (poster.activity.getAdView() == null) {
			poster.activity.showAddMob();
			poster.activity.getAdView().setVisibility(View.GONE);
		} else {
			if (poster.activity.getAdView().getVisibility() == View.VISIBLE)
				return;
			poster.activity.getAdView().setVisibility(View.VISIBLE);
		}
	}
}
