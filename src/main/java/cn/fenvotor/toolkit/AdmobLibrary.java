/*
 * Places an AdMob smart banner in a FrameLayout supplied by the caller and manages one
 * interstitial unit. Each ad type can fall back to a secondary unit id after a no-fill error. The
 * constructor adds the banner and starts loading it at once, hidden. The interstitial loads only
 * when doRequestFullAd is called. The public setters pass their work to the activity's UI thread
 * through small task classes, which read and write this object's package-private fields directly.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobLibrary {
	private String mSecondaryFullId;
	Activity mContext;
	private FrameLayout m_frameTarget = null;
	AdView m_adView = null;
	private String m_googleBannerId = null;
	String m_googleFullAdId;
	private String mSecondaryBannerId = null;
	private boolean isSecondaryBannerEnable = false;
	/**
	 * The first successful banner load sets this. After that, both banner listener callbacks
	 * return at once, so later banner failures are never retried or swapped.
	 */
	private boolean m_isCallBannerShow;
	FrameLayout.LayoutParams m_layoutInfo;
	/**
	 * True only between an interstitial load success and the next load failure or show attempt.
	 * FullAdShowTask requires it together with isLoaded().
	 */
	boolean m_isFullAdFinished;

	boolean m_isBannerAtTop = false;
	boolean m_bannerVisible = false;
	/**
	 * Holds the horizontal part of the banner gravity. It is ORed with TOP or BOTTOM each time the
	 * gravity is rebuilt.
	 */
	int m_HorizontalPos = Gravity.CENTER_HORIZONTAL;
	public static String tag = "AdmobLibrary";

	public AdmobLibrary(Activity activity, FrameLayout layout, String bannerId,
			String fullId) {
		mContext = activity;
		m_frameTarget = layout;
		m_googleBannerId = bannerId;
		m_googleFullAdId = fullId;
		// A null or empty banner id skips the banner entirely. That leaves m_adView and
		// m_layoutInfo null, which the layout and visibility code checks for.
		if (m_googleBannerId != null && !m_googleBannerId.isEmpty()) {
			m_adView = new AdView(mContext);
			m_adView.setAdUnitId(bannerId);
			m_adView.setAdSize(AdSize.SMART_BANNER);
			m_layoutInfo = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			m_layoutInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			m_adView.setLayoutParams(m_layoutInfo);
			m_frameTarget.addView(m_adView);
			AdRequest request = new AdRequest.Builder().build();
			m_adView.setAdListener(mBannerAdListener);
			try {
				m_adView.loadAd(request);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// m_bannerVisible starts false, so the banner loads but stays GONE until
			// setBannerVisible(true) is called.
			setBannerVisible(m_bannerVisible);
		}

		// Without a full-ad id, m_fullAdUnit stays null. With one, the unit is created here but
		// nothing is requested until doRequestFullAd.
		if (m_googleFullAdId == null || m_googleFullAdId.isEmpty())
			return;
		m_fullAdUnit = new InterstitialAd(mContext);
		m_fullAdUnit.setAdUnitId(m_googleFullAdId);
		m_fullAdUnit.setAdListener(mFullAdListener);
	}

	final void updateLayout(final FrameLayout.LayoutParams p) {
		if (m_adView != null) {
			m_adView.setLayoutParams(p);
		}
	}

	public void setBannerIsTop(boolean isTop) {
		mContext.runOnUiThread(new BannerAtTopTask(this, isTop));
	}

	public void setBannerVisible(boolean isVisible) {
		m_bannerVisible = isVisible;
		mContext.runOnUiThread(new BannerVisibilityTask(this));
	}

	/**
	 * 0 maps to left, 1 to center, 2 to right and 3 to fill. Any other value keeps the previous
	 * horizontal gravity. For example, pos 2 with the banner at the top gives RIGHT | TOP.
	 */
	public void setHorizontalAlignment(final int pos) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (pos) {
				case 0:
					m_HorizontalPos = Gravity.LEFT;
					updateLayout(m_layoutInfo);
					break;
				case 1:
					m_HorizontalPos = Gravity.CENTER;
					break;
				case 2:
					m_HorizontalPos = Gravity.RIGHT;
					break;
				case 3:
					m_HorizontalPos = Gravity.FILL_HORIZONTAL;
					break;
				}
				// With no banner there are no layout params, so only the stored alignment changes.
				if (m_layoutInfo == null)
					return;
				m_layoutInfo.gravity = m_HorizontalPos
						| (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
				updateLayout(m_layoutInfo);
			}
		});
	}

	InterstitialAd m_fullAdUnit = null;

	private boolean isSecondaryFullEnable = false;
	/**
	 * Set by each show attempt, so that the next reload builds a fresh unit on the primary id.
	 */
	boolean m_isResetFullAdUnit = false;

	public void doRequestFullAd() {
		mContext.runOnUiThread(new FullAdReloadTask(this));
	}

	/**
	 * The show task is queued before the reload. The show therefore runs first, and its reset flag
	 * makes the reload build a new unit.
	 */
	public void doShowFullAd(boolean doRequest) {
		mContext.runOnUiThread(new FullAdShowTask(this));
		if (doRequest)
			doRequestFullAd();
	}

	AdListener mFullAdListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
			m_isFullAdFinished = false;
			String reason = "??????";

			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				reason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				reason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				reason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				reason = "No fill";
				if (isSecondaryFullEnable) {
					Log.e(tag,
							String.format(
									"no interstitial ads fill, start to change another unit id:%s ...",
									mSecondaryFullId));
					// The failed unit is detached from this listener before its replacement, so it
					// cannot report again. From here on, requests use the secondary id until a later
					// reload builds a unit on the primary id again.
					m_fullAdUnit.setAdListener(null);
					m_fullAdUnit = new InterstitialAd(mContext);
					m_fullAdUnit.setAdUnitId(mSecondaryFullId);
					m_fullAdUnit.setAdListener(mFullAdListener);
				}
				break;
			}
			Log.e(tag, "full onAdFailedToLoad->reason:" + reason);
			// Every failure, whatever its code, queues another load request. After a swap, that
			// request goes to the replacement unit.
			doRequestFullAd();
		}

		@Override
		public void onAdLoaded() {
			// Code to be executed when an ad finishes loading.
			m_isFullAdFinished = true;
			Log.e(tag, String.format("full onAdLoaded for unit id: %s !",
					m_fullAdUnit.getAdUnitId()));
		}
	};

	/**
	 * A null or empty id disables that fallback. The flags are read only when a later no-fill
	 * error is reported.
	 */
	public void setSecondaryUnitIds(String banner, String full) {
		mSecondaryBannerId = banner;
		mSecondaryFullId = full;
		isSecondaryBannerEnable = (mSecondaryBannerId != null && !mSecondaryBannerId
				.isEmpty());
		isSecondaryFullEnable = mSecondaryFullId != null
				&& !mSecondaryFullId.isEmpty();

	}

	private AdListener mBannerAdListener = new AdListener() {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			// Code to be executed when an ad request fails.
			if (m_isCallBannerShow)
				return;
			String reason = "";
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				reason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				reason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				reason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				reason = "No fill";
				if (isSecondaryBannerEnable) {
					Log.e(tag,
							String.format(
									"no banner ads fill, start to change another unit id:%s ...",
									mSecondaryBannerId));
					// Detaches the failed view and removes it, then adds a new view on the
					// secondary id with fresh bottom-center params. The stored alignment is
					// applied again when the new view loads. Any exception during the swap is
					// dropped.
					try {
						m_adView.setAdListener(null);
						m_frameTarget.removeView(m_adView);
						m_adView = new AdView(mContext);
						m_adView.setAdUnitId(mSecondaryBannerId);
						m_adView.setAdSize(AdSize.SMART_BANNER);

						m_layoutInfo = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT);
						m_layoutInfo.gravity = Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL;
						m_adView.setAdListener(mBannerAdListener);
						m_adView.setLayoutParams(m_layoutInfo);
						m_frameTarget.addView(m_adView);

						// A new view defaults to VISIBLE, so the stored visibility flag is applied
						// again after the load is started.
						mContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									AdRequest request = new AdRequest.Builder()
											.build();
									m_adView.loadAd(request);
									setBannerVisible(m_bannerVisible);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					} catch (Exception e) {
					}
					// Returning here skips the reload of the old view below.
					return;
				}
				break;
			}

			// Any other error, or a no fill with no secondary id, reloads the same view right
			// away.
			Log.e(tag, "bannerFaild->reason:" + reason);
			{
				AdRequest request = new AdRequest.Builder().build();
				try {
					m_adView.loadAd(request);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onAdLoaded() {
			// Code to be executed when an ad finishes loading.
			if (m_isCallBannerShow)
				return;
			// Set before the UI work, so a repeated load callback does nothing. Only the first
			// load positions the banner and calls FunctionLibrary.onBannerShow.
			m_isCallBannerShow = true;
			super.onAdLoaded();
			mContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Log.e(tag, String.format(
							"banner recv for unit id: %s !", m_adView.getAdUnitId()));
					m_frameTarget.requestLayout();
					// Rebuilds the gravity from the stored alignment and top flag, because a
					// swapped-in view was given bottom-center params.
					m_layoutInfo.gravity = m_HorizontalPos
							| (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
					m_adView.setLayoutParams(m_layoutInfo);
				}
			});
			FunctionLibrary.onBannerShow();
		}
	};
}
