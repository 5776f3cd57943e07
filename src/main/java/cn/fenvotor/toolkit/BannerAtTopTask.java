/*
 * On the UI thread, records whether the banner sits at the top. When banner layout params exist,
 * it rebuilds their gravity with the stored horizontal alignment.
 */
package cn.fenvotor.toolkit;

import android.view.Gravity;

class BannerAtTopTask implements Runnable {
	final AdmobLibrary library;
	private final boolean atTop;

	BannerAtTopTask(AdmobLibrary library, boolean atTop) {
		this.library = library;
		this.atTop = atTop;
	}

	@Override
	public void run() {
		library.m_isBannerAtTop = atTop;
		if (library.m_layoutInfo == null)
			return;
		library.m_layoutInfo.gravity = library.m_HorizontalPos
				| (library.m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
		library.updateLayout(library.m_layoutInfo);
	}
}
