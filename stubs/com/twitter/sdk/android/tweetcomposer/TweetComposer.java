package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Twitter Kit (not served here): the composer is a plain ACTION_SEND intent carrying
 * the text and the URL as text and the image as stream.
 */
public final class TweetComposer extends Kit {
	public static class Builder {
		private String text = "";
		private URL url;
		private Uri image;

		public Builder(Context context) {
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}

		public Builder url(URL url) {
			this.url = url;
			return this;
		}

		public Builder image(Uri image) {
			this.image = image;
			return this;
		}

		public Intent createIntent() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			String message = url == null ? text : (text.isEmpty() ? "" : text + " ") + url;
			intent.putExtra(Intent.EXTRA_TEXT, message);
			if (image != null)
				intent.putExtra(Intent.EXTRA_STREAM, image);
			return intent.setType(image == null ? "text/plain" : "image/*");
		}
	}
}
