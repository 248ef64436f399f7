/*
 * Stand-in for the ad SDK's InterstitialAd, which is not served here. It holds only the members
 * that tools.displayInterstitial calls; no ad is ever loaded, so isLoaded answers false and show
 * does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Always false, unlike the SDK's, which turns true once an ad loads.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
