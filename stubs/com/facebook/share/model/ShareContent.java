package com.facebook.share.model;

import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the Facebook SDK: content to share, carried as an ACTION_SEND intent. */
public abstract class ShareContent {
	private final String type;
	private final Bundle extras;

	ShareContent(String type, Bundle extras) {
		this.type = type;
		this.extras = extras;
	}

	public Intent toIntent() {
		return new Intent(Intent.ACTION_SEND).setType(type).putExtras(extras);
	}
}
