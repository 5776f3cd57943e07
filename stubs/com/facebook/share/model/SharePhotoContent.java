package com.facebook.share.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Facebook SDK: photos, carried as a list of bitmaps (EXTRA_PHOTOS) and the
 * last caption as text.
 */
public final class SharePhotoContent extends ShareContent {
	public static final String EXTRA_PHOTOS = "photos";

	private SharePhotoContent(Bundle extras) {
		super("image/*", extras);
	}

	public static final class Builder {
		private final ArrayList<Bitmap> photos = new ArrayList<>();
		private final Bundle extras = new Bundle();

		public Builder addPhoto(SharePhoto photo) {
			photos.add(photo.bitmap);
			extras.putString(Intent.EXTRA_TEXT, photo.caption);
			return this;
		}

		public SharePhotoContent build() {
			extras.putParcelableArrayList(EXTRA_PHOTOS, photos);
			return new SharePhotoContent(extras);
		}
	}
}
