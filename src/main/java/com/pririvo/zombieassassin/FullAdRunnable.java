/*
 * Run through runOnUiThread, it posts a FullAdTask to the activity's handler, which makes the
 * full-screen request.
 */
package com.pririvo.zombieassassin;

class FullAdRunnable implements Runnable {

	ZombieAssassin activity;

	FullAdRunnable(ZombieAssassin activity) {
		this.activity = activity;
	}

	public void run() {
		activity.handler.post(new FullAdTask(this));
	}
}
