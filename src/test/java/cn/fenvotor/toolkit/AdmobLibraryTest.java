/*
 * Robolectric tests for AdmobLibrary as MainActivity builds it, with FunctionLibrary's native
 * banner callback replaced by a counting shadow. Each test starts from a fresh activity. The stub
 * ad classes fill every request by posting to the main looper, so nothing is loaded until idle()
 * runs those posts. Failures are injected by calling the library's own listeners directly: the
 * private banner listener through reflection and mFullAdListener as a field. The checks cover
 * banner placement, visibility, the switch to secondary unit ids and the interstitial load and
 * show cycle.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

import cn.solrerio.BrickBreakWallBall.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeShadows.ShadowFunctionLibrary.class)
public class AdmobLibraryTest {
	/**
	 * The default banner gravity the tests expect. Vertical and horizontal bits are OR'd into one
	 * value.
	 */
	private static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	private MainActivity activity;
	private AdmobLibrary admob;
	private FrameLayout frame;

	@Before
	public void launch() {
		// The counters are static and outlive a test, so they are cleared before launching. That
		// way bannerShows counts only what this launch causes.
		NativeShadows.reset();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		admob = activity.mAdmob;
		// This is the FrameLayout that MainActivity.onCreate set as content, reached through the
		// banner it holds.
		frame = (FrameLayout) admob.m_adView.getParent();
	}

	/**
	 * Runs the posted stub fills, which is when onAdLoaded reaches whatever listener is set at
	 * that moment.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lastLog() {
		// If nothing was logged under the tag, get(-1) throws and the test fails.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AdmobLibrary.tag);
		return logs.get(logs.size() - 1).msg;
	}

	private static AdListener bannerListener(AdmobLibrary library) throws Exception {
		// The field is private, so it is read by name; renaming it breaks these tests.
		Field field = AdmobLibrary.class.getDeclaredField("mBannerAdListener");
		field.setAccessible(true);
		return (AdListener) field.get(library);
	}

	@Test
	public void bannerLoadsAtBottomCenterAndTellsTheGameOnce() {
		assertEquals(MainActivity.BANNER_ID, admob.m_adView.getAdUnitId());
		assertEquals(BOTTOM_CENTER, admob.m_layoutInfo.gravity);
		assertEquals(1, NativeShadows.bannerShows);

		// A second load plus fill must leave the count at 1, so the game hears of the banner once.
		admob.m_adView.loadAd(new AdRequest.Builder().build());
		idle();
		assertEquals(1, NativeShadows.bannerShows);
		assertEquals(BOTTOM_CENTER, ((FrameLayout.LayoutParams) admob.m_adView.getLayoutParams()).gravity);
	}

	@Test
	public void noBannerIdMakesNoBannerViewAndPlacingItIsHarmless() {
		// Null and empty ids are expected to behave alike. Placement calls on such a library must
		// not throw.
		for (String id : new String[] { null, "" }) {
			AdmobLibrary library = new AdmobLibrary(activity, frame, id, MainActivity.FULL_AD_ID);
			assertNull(library.m_adView);
			library.setHorizontalAlignment(2);
			library.setBannerIsTop(true);
		}
		// Only the launch banner is in the frame, so neither id-less library added a view.
		assertEquals(1, frame.getChildCount());
	}

	@Test
	public void bannerMovesToTopAndBackKeepingAlignment() {
		admob.setHorizontalAlignment(2);
		admob.setBannerIsTop(true);
		// Alignment 2 (RIGHT) survives the switch to top.
		assertEquals(Gravity.TOP | Gravity.RIGHT, admob.m_layoutInfo.gravity);
		admob.setBannerIsTop(false);
		// This reads the view's live layout params, to show the gravity was applied and not only
		// stored in m_layoutInfo.
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT,
				((FrameLayout.LayoutParams) admob.m_adView.getLayoutParams()).gravity);
	}

	@Test
	public void horizontalAlignmentMapsZeroToThreeAndKeepsOtherwise() {
		int[] expected = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT,
				Gravity.FILL_HORIZONTAL };
		for (int pos = 0; pos < expected.length; pos++) {
			admob.setHorizontalAlignment(pos);
			assertEquals(Gravity.BOTTOM | expected[pos], admob.m_layoutInfo.gravity);
		}
		// Out of range, so the last mapped value stays: pos 3 gave FILL_HORIZONTAL, and 7 leaves
		// it.
		admob.setHorizontalAlignment(7);
		assertEquals(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, admob.m_layoutInfo.gravity);
	}

	@Test
	public void bannerVisibilityIsGoneOrVisible() {
		admob.setBannerVisible(true);
		assertEquals(View.VISIBLE, admob.m_adView.getVisibility());
		admob.setBannerVisible(false);
		// GONE rather than INVISIBLE, so the hidden banner takes no layout space.
		assertEquals(View.GONE, admob.m_adView.getVisibility());
	}

	@Test
	public void bannerNoFillSwitchesToSecondaryView() throws Exception {
		AdmobLibrary library = new AdmobLibrary(activity, frame, "primary", null);
		library.setSecondaryUnitIds("secondary", null);
		AdView first = library.m_adView;
		library.setBannerIsTop(true);

		bannerListener(library).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals(-1, frame.indexOfChild(first));
		assertEquals("secondary", library.m_adView.getAdUnitId());
		assertSame(frame, library.m_adView.getParent());
		assertEquals(BOTTOM_CENTER, library.m_layoutInfo.gravity);
		idle();
		// The first show came from the launch; this one from the new view (the old one is detached).
		assertEquals(2, NativeShadows.bannerShows);
	}

	@Test
	public void bannerFailureWithoutSecondaryRequestsSameView() throws Exception {
		AdmobLibrary library = new AdmobLibrary(activity, frame, "primary", null);
		AdView view = library.m_adView;
		// An array, so the anonymous listener can change the count.
		final int[] loads = { 0 };
		view.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				loads[0]++;
			}
		});
		bannerListener(library).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		idle();
		assertSame(view, library.m_adView);
		// Two fills reach the replacement listener: the constructor's load and the retry. The stub
		// reads the listener when the fill runs, not when the load is made.
		assertEquals(2, loads[0]);
	}

	@Test
	public void interstitialRequestLoadsAndNoFillMovesToSecondary() {
		admob.doRequestFullAd();
		// The flag stays false from the request until the posted fill arrives.
		assertFalse(admob.m_isFullAdFinished);
		idle();
		assertTrue(admob.m_isFullAdFinished);

		admob.setSecondaryUnitIds(null, "secondary");
		// The secondary id is set after the first load, so only the failure triggers the switch.
		admob.mFullAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals("secondary", admob.m_fullAdUnit.getAdUnitId());
		idle();
		assertTrue(admob.m_isFullAdFinished);
		assertTrue(admob.m_fullAdUnit.isLoaded());
	}

	@Test
	public void interstitialFailureWithoutSecondaryReloadsSameUnit() {
		InterstitialAd unit = admob.m_fullAdUnit;
		// A network error with no secondary unit: the same unit is expected to load again.
		admob.mFullAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		idle();
		assertSame(unit, admob.m_fullAdUnit);
		assertTrue(admob.m_isFullAdFinished);
	}

	@Test
	public void interstitialShowsOnlyWhenLoadedThenRenewsOnPrimary() {
		admob.setSecondaryUnitIds(null, "secondary");
		admob.mFullAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		idle();
		InterstitialAd shown = admob.m_fullAdUnit;
		assertEquals("secondary", shown.getAdUnitId());
		admob.doShowFullAd(true);
		assertEquals("do show full ad", lastLog());
		// The stub's show() uses the ad up.
		assertFalse(shown.isLoaded());
		// After showing, a fresh unit with the primary id replaces the used secondary one.
		assertEquals(MainActivity.FULL_AD_ID, admob.m_fullAdUnit.getAdUnitId());
		idle();
		assertTrue(admob.m_isFullAdFinished);

		admob.doShowFullAd(false);
		admob.doShowFullAd(false);
		// Only the last log is checked, so the first false call may log anything.
		assertEquals("no full ad", lastLog());
	}
}
