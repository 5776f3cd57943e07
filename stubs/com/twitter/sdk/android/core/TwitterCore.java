package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Kit;

/** Stand-in for Twitter Kit (a sign-in service, not rebuilt here): holds the app's config. */
public final class TwitterCore extends Kit {
	private final TwitterAuthConfig authConfig;

	public TwitterCore(TwitterAuthConfig authConfig) {
		this.authConfig = authConfig;
	}
}
