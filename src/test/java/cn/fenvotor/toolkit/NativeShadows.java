/*
 * Static counters that the shadows write and the tests read. reset() in each test's @Before clears
 * them, and each test class picks the shadows it needs through @Config.
 */
package cn.fenvotor.toolkit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Test shadows of the calls into the game's native code: they record what the game is told. */
public class NativeShadows {
	static int bannerShows;
	static int shareSuccesses;
	/**
	 * Keeps each error message in arrival order, so duplicates are kept too.
	 */
	static final List<String> shareErrors = new ArrayList<>();

	static void reset() {
		bannerShows = 0;
		shareSuccesses = 0;
		shareErrors.clear();
	}

	@Implements(FunctionLibrary.class)
	public static class ShadowFunctionLibrary {
		@Implementation
		protected static void onBannerShow() {
			bannerShows++;
		}
	}

	@Implements(SocialShareLibrary.class)
	public static class ShadowSocialShareLibrary {
		@Implementation
		protected static void onShareSuccess() {
			shareSuccesses++;
		}

		@Implementation
		protected static void onShareError(String message) {
			shareErrors.add(message);
		}
	}
}
