/*
 * Step posted to the handler that asks the activity to show the full-screen ad through
 * showFullAdmob.
 */
package com.pririvo.zombieassassin;

class FullAdTask implements Runnable {

	FullAdRunnable poster;

	FullAdTask(FullAdRunnable poster) {
		this.poster = poster;
	}

	@Override
	public void run() {
		poster.activity.showFullAdmob();
	}
}
