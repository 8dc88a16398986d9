/*
 * Run through runOnUiThread, it posts a HideAdTask to the activity's handler, which does the
 * actual hiding.
 */
package com.pririvo.zombieassassin;

class HideAdRunnable implements Runnable {

	ZombieAssassin activity;

	HideAdRunnable(ZombieAssassin activity) {
		this.activity = activity;
	}

	public void run() {
		activity.handler.post(new HideAdTask(this));
	}
}
