package cn.fenvotor.toolkit;

/**
 * Callbacks into the game's native code.
 */
public class FunctionLibrary {
	public native static void onBannerShow();
}
