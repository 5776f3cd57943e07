package com.facebook;

import java.util.Set;

/** Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): nobody is signed in. */
public final class AccessToken {
	private final Set<String> permissions;

	private AccessToken(Set<String> permissions) {
		this.permissions = permissions;
	}

	public static AccessToken getCurrentAccessToken() {
		return null;
	}

	public Set<String> getPermissions() {
		return permissions;
	}
}
