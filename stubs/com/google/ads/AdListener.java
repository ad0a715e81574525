package com.google.ads;

/** Stand-in for the AdMob SDK: the callbacks of an ad request. */
public interface AdListener {
	void onReceiveAd(Ad source);
	void onFailedToReceiveAd(Ad source, AdRequest.ErrorCode errorCode);
	void onPresentScreen(Ad source);
	void onDismissScreen(Ad source);
	void onLeaveApplication(Ad source);
}
