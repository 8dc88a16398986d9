/*
 * Run through runOnUiThread, it posts an AdShowTask to the activity's handler, which does the
 * actual showing.
 */
package com.pririvo.zombieassassin;

class AdVisibilityRunnable implements Runnable {

    ZombieAssassin activity;

    AdVisibilityRunnable(ZombieAssassin activity) {
        this.activity = activity;
    }

    public void run() {
        activity.handler.post(new AdShowTask(this));
    }
}
