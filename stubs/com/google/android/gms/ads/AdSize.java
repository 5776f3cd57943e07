package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (AdMob, not served here): a banner's size. */
public final class AdSize {
	/** Full width, height chosen by the screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
