/*
 * Unlike the Facebook SDK, which keeps the link as a Uri, this stub stores it as text, so a null
 * link becomes "null".
 */
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK: a link, carried as subject (title), text (link), description and
 * stream (image link).
 */
public final class ShareLinkContent extends ShareContent {
	public static final String EXTRA_DESCRIPTION = "description";

	private ShareLinkContent(Bundle extras) {
		super("text/plain", extras);
	}

	public static final class Builder {
		private final Bundle extras = new Bundle();

		public Builder setContentTitle(String title) {
			extras.putString(Intent.EXTRA_SUBJECT, title);
			return this;
		}

		public Builder setContentUrl(Uri url) {
			extras.putString(Intent.EXTRA_TEXT, String.valueOf(url));
			return this;
		}

		public Builder setContentDescription(String description) {
			extras.putString(EXTRA_DESCRIPTION, description);
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			extras.putParcelable(Intent.EXTRA_STREAM, imageUrl);
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(extras);
		}
	}
}
