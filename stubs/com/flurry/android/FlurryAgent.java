/*
 * Only logs here; the real agent reports to Flurry.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Flurry analytics SDK: logs each call instead of reporting it. */
public class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "session start " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "session end");
	}

	public static void logEvent(String event) {
		Log.i("FlurryAgent", "event " + event);
	}
}
