package com.facebook;

/** Stand-in for the Facebook SDK: how a dialog's result is reported. */
public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
