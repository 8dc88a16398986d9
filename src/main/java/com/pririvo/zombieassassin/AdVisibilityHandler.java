/*
 * Handler created in onCreate, so it is bound to the main thread. Each message's what field is
 * used directly as the banner's visibility value.
 */
package com.pririvo.zombieassassin;

import android.os.Handler;
import android.os.Message;

class AdVisibilityHandler extends Handler {

        ZombieAssassin activity;

        AdVisibilityHandler(ZombieAssassin activity) {
            this.activity = activity;
        }

        public void handleMessage(Message message) {
            activity.getAdView().setVisibility(message.what);
        }

    }
