/*
 * Requests a new interstitial on the UI thread. If a show attempt has flagged a reset, it first
 * replaces the unit with a fresh one on the primary id. Exceptions are printed and otherwise
 * ignored.
 */
package cn.fenvotor.toolkit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class FullAdReloadTask implements Runnable {
	final AdmobLibrary library;
	FullAdReloadTask(AdmobLibrary library){
		this.library = library;
	}
	@Override
	public void run() {
		try{
			if (library.m_isResetFullAdUnit){
				library.m_fullAdUnit = new InterstitialAd(library.mContext);
				library.m_fullAdUnit.setAdUnitId(library.m_googleFullAdId);
				library.m_fullAdUnit.setAdListener(library.mFullAdListener);
				library.m_isResetFullAdUnit = false;
			}
			AdRequest request = new AdRequest.Builder().build();
			library.m_fullAdUnit.loadAd(request);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
