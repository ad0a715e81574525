package com.google.ads;

/** Stand-in for the AdMob SDK: one request for an ad. */
public class AdRequest {
	/**
	 * The real SDK has more codes.
	 */
	public enum ErrorCode { NETWORK_ERROR }
}
