package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/** Stand-in for the AdMob SDK's banner: a solid placeholder at its size, no ad service behind it. */
public class AdView extends View implements Ad {
	private final AdSize size;
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		setBackgroundColor(Color.rgb(0x30, 0x60, 0xc0));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	// An ad arrives when the device has a connected network.
	public void loadAd(AdRequest request) {
		NetworkInfo network = ((ConnectivityManager) getContext()
			.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Answers at once, on the calling thread and from connectivity alone; the real view
		// requests an ad and calls back later.
		if (network != null && network.isConnected()) listener.onReceiveAd(this);
		else listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NETWORK_ERROR);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
	}
}
