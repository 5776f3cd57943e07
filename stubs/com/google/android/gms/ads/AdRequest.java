package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (AdMob, not served here): an ad request. No ad server is asked;
 * every request fills, reported on the main looper.
 */
public final class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/** Posts the fill of this request to the main looper. */
	void fill(Runnable onFilled) {
		new Handler(Looper.getMainLooper()).post(onFilled);
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
