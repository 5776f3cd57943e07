package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Stand-in for the Facebook SDK (a sharing service, not rebuilt here): shows no Facebook dialog,
 * but starts the content's ACTION_SEND intent for result with its own request code.
 */
public final class ShareDialog {
	public static final int REQUEST_CODE = 200;

	public enum Mode {
		AUTOMATIC
	}

	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager,
			FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, callback);
	}

	public void show(ShareContent content, Mode mode) {
		activity.startActivityForResult(content.toIntent(), REQUEST_CODE);
	}
}
