package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (AdMob, not served here): the events an ad reports. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
