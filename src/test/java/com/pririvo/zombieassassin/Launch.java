/*
 * Runs the app's launcher activity under Robolectric and then calls, by reflection, each public
 * no-argument method named in the comma-separated calls property. After each call it runs the main
 * looper's queued tasks. It then answers every activity the call started for a result with
 * RESULT_OK and no data, so a flow waiting on another screen finishes before the next call.
 */
package com.pririvo.zombieassassin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Plays the host's part: starts the launcher activity, then makes the game's calls named in -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// An absent or empty property splits to one empty string, which the next line skips;
		// "a,,b" calls a, then b.
		for (String call : System.getProperty("calls", "").split(",")) {
			if (call.isEmpty()) continue;
			type.getMethod(call).invoke(activity);
			shadowOf(Looper.getMainLooper()).idle();
			ShadowActivity.IntentForResult screen;
			// Loops until no started-for-result activity is left, since an answer can start
			// another.
			while ((screen = shadowOf(activity).getNextStartedActivityForResult()) != null) {
				shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
			}
		}
	}
}
