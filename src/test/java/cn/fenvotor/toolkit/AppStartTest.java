/*
 * Starts MainActivity from the launch intent that the package manager resolves, prints the
 * component, banner, interstitial and share binding, then asserts how they are wired. No shadows
 * are configured here.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.solrerio.BrickBreakWallBall.MainActivity;

/** Starts the app from its launcher entry, as the README's start command does, and prints it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherStartsWithBannerInterstitialAndShare() {
		Context context = RuntimeEnvironment.getApplication();
		// This returns null when no activity is declared as launcher; the next line would then
		// throw.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		AdmobLibrary admob = activity.mAdmob;
		// The banner's parent is the activity's frame.
		ViewGroup frame = (ViewGroup) admob.m_adView.getParent();
		System.out.println("started " + launch.getComponent().flattenToShortString());
		System.out.println("  content frame holds " + frame.getChildCount() + " view: banner "
				+ admob.m_adView.getAdUnitId() + ", gravity 0x"
				+ Integer.toHexString(admob.m_layoutInfo.gravity) + ", visible "
				+ admob.m_bannerVisible);
		System.out.println("  interstitial " + admob.m_fullAdUnit.getAdUnitId());
		System.out.println("  share library bound to " + SocialShareLibrary.mActivity);

		// The frame is the first child of android.R.id.content, which is where setContentView put
		// it.
		assertSame(frame, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertNotNull(admob.m_fullAdUnit);
		// init(this) in onCreate is expected to bind the library to this activity.
		assertSame(activity, SocialShareLibrary.mActivity);
	}
}
