package com.facebook.share;

/** Stand-in for the Facebook SDK: what a share reports. */
public interface Sharer {
	final class Result {
	}
}
