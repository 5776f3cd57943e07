package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here). */
public final class FacebookSdk {
	private FacebookSdk() {
	}

	/** The stand-in has nothing to set up. */
	public static void sdkInitialize(Context context) {
	}
}
