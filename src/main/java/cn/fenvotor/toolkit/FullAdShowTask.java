/*
 * Shows the interstitial only if the listener reported a load and the unit also reports
 * isLoaded(). Either way, it clears that flag and marks the unit for replacement on the next
 * reload.
 */
package cn.fenvotor.toolkit;

import android.util.Log;

class FullAdShowTask implements Runnable {
	final AdmobLibrary library;

	FullAdShowTask(AdmobLibrary library) {
		this.library = library;
	}

	@Override
	public void run() {
		if (library.m_isFullAdFinished && library.m_fullAdUnit.isLoaded()) {
			library.m_fullAdUnit.show();
			Log.e(AdmobLibrary.tag, "do show full ad");
		} else
			Log.e(AdmobLibrary.tag, "no full ad");

		library.m_isFullAdFinished = false;
		library.m_isResetFullAdUnit = true;
	}
}
