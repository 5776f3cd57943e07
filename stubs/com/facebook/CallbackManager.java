package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.facebook.share.Sharer;

/**
 * Stand-in for the Facebook SDK: hands an activity result to the callback registered for its
 * request code.
 */
public final class CallbackManager {
	/** The result extra that carries an error message; a result with it is an error. */
	public static final String EXTRA_ERROR_MESSAGE = "error_message";

	private final SparseArray<FacebookCallback<Sharer.Result>> callbacks = new SparseArray<>();

	private CallbackManager() {
	}

	public void registerCallback(int requestCode, FacebookCallback<Sharer.Result> callback) {
		callbacks.put(requestCode, callback);
	}

	/** Returns false when no callback waits on this request code. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
		if (callback == null)
			return false;
		String error = data == null ? null : data.getStringExtra(EXTRA_ERROR_MESSAGE);
		if (error != null)
			callback.onError(new FacebookException(error));
		else if (resultCode == Activity.RESULT_OK)
			callback.onSuccess(new Sharer.Result());
		else
			callback.onCancel();
		return true;
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
