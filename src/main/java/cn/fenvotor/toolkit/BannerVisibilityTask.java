/*
 * On the UI thread, shows the banner or sets it to GONE according to the stored flag. It does
 * nothing when there is no banner.
 */
package cn.fenvotor.toolkit;

import android.view.View;

class BannerVisibilityTask implements Runnable {
	final AdmobLibrary library;

	BannerVisibilityTask(AdmobLibrary library) {
		this.library = library;
	}

	@Override
	public void run() {
		if (library.m_adView != null)
			library.m_adView.setVisibility(library.m_bannerVisible ? View.VISIBLE
					: View.GONE);
	}
}
