/*
 * Showing only writes a log line here, whereas the real SDK displays a full-screen ad.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Chartboost SDK: one shared instance that logs the interstitial it shows. */
public class ChartBoost {
	private static ChartBoost shared;
	private String appId, appSignature;
	private boolean cached;

	public static synchronized ChartBoost getSharedChartBoost(Context context) {
		if (shared == null) shared = new ChartBoost();
		return shared;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void cacheInterstitial() {
		cached = true;
		Log.i("ChartBoost", "cached interstitial for " + appId + " / " + appSignature);
	}

	// Only a cached interstitial is shown; showing uses it up.
	public void showInterstitial() {
		Log.i("ChartBoost", cached ? "showing interstitial for " + appId : "no interstitial cached");
		cached = false;
	}
}
