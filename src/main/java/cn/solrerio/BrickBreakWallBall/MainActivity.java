package cn.solrerio.BrickBreakWallBall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.fenvotor.toolkit.AdmobLibrary;
import cn.fenvotor.toolkit.SocialShareLibrary;

/**
 * The launcher: a full-screen frame holding the AdMob banner, an interstitial, and the share
 * library, whose results come back through onActivityResult.
 */
public class MainActivity extends Activity {
	// Google's public test unit ids.
	public static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
	public static final String FULL_AD_ID = "ca-app-pub-3940256099942544/1033173712";

	public AdmobLibrary mAdmob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		setContentView(frame);
		mAdmob = new AdmobLibrary(this, frame, BANNER_ID, FULL_AD_ID);
		SocialShareLibrary.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SocialShareLibrary.onActivityResult(requestCode, resultCode, data);
	}
}
