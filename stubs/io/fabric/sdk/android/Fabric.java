package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric (not served here): the kits need no start, so with() sets nothing going. */
public final class Fabric {
	private Fabric() {
	}

	public static void with(Context context, Kit... kits) {
	}
}
