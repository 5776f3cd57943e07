/*
 * Tests SocialShareLibrary through a launched MainActivity. Each share starts an intent that
 * ShadowActivity captures. receiveResult feeds a result back through MainActivity.onActivityResult
 * to the library, and its success and error callbacks to the game are counted by the NativeShadows
 * shadow. The Facebook stubs turn share content into ACTION_SEND intents started with request code
 * 200.
 */
package cn.fenvotor.toolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import cn.solrerio.BrickBreakWallBall.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeShadows.ShadowSocialShareLibrary.class)
public class SocialShareLibraryTest {
	private static final String URL = "https://example.com/game";
	private MainActivity activity;
	private ShadowActivity shadow;

	@Before
	public void launch() {
		NativeShadows.reset();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadow = shadowOf(activity);
	}

	/**
	 * Pops the oldest intent started for result and checks its request code. If none was started,
	 * started is null and the test fails.
	 */
	private Intent startedForResult(int requestCode) {
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	@Test
	public void facebookLinkShareReportsSuccessErrorAndNotCancel() {
		// An empty image path is expected to give a link share, typed text/plain.
		SocialShareLibrary.facebookShare("Title", URL, "", "Description");
		Intent intent = startedForResult(ShareDialog.REQUEST_CODE);
		assertEquals("text/plain", intent.getType());
		assertEquals("Title", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(URL, intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(SocialShareLibrary.SHARE_PLATFORM_FACEBOOK, SocialShareLibrary.getSharePlatform());

		shadow.receiveResult(intent, Activity.RESULT_OK, null);
		// A cancel is not expected to report anything: the final counts are one success and one
		// error.
		shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
		shadow.receiveResult(intent, Activity.RESULT_OK,
				new Intent().putExtra(CallbackManager.EXTRA_ERROR_MESSAGE, "denied"));
		assertEquals(1, NativeShadows.shareSuccesses);
		assertEquals(Collections.singletonList("denied"), NativeShadows.shareErrors);
	}

	@Test
	public void facebookSharesLocalImageAsPhotoAndWebImageAsLink() throws Exception {
		File file = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A real 7 by 5 PNG, so the width check proves the photo was decoded from this file.
			Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		SocialShareLibrary.facebookShare("Title", URL, file.getPath(), "Description");
		Intent photo = startedForResult(ShareDialog.REQUEST_CODE);
		ArrayList<Bitmap> photos = photo.getParcelableArrayListExtra(SharePhotoContent.EXTRA_PHOTOS);
		assertEquals(7, photos.get(0).getWidth());
		// The title is expected as the photo's caption, which the stub puts into EXTRA_TEXT.
		assertEquals("Title", photo.getStringExtra(Intent.EXTRA_TEXT));

		// A web image address gives a link share, with the image Uri as the stream.
		SocialShareLibrary.facebookShare("Title", URL, "https://example.com/shot.png", "Description");
		Intent link = startedForResult(ShareDialog.REQUEST_CODE);
		assertEquals(URL, link.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("https://example.com/shot.png"), link.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void twitterShareStartsComposerAndReportsOnlyOk() {
		SocialShareLibrary.twitterShare("Hi", URL, "/sdcard/shot.png");
		Intent intent = startedForResult(SocialShareLibrary.TWEET_COMPOSER_REQUEST_CODE);
		// The stub composer joins text and link with a space.
		assertEquals("Hi " + URL, intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), intent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(SocialShareLibrary.SHARE_PLATFORM_TWITTER, SocialShareLibrary.getSharePlatform());

		shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
		// Only the OK result raises the success count.
		shadow.receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals(1, NativeShadows.shareSuccesses);

		SocialShareLibrary.twitterShare(null, null, "https://example.com/shot.png");
		assertEquals(Uri.parse("https://example.com/shot.png"),
				startedForResult(SocialShareLibrary.TWEET_COMPOSER_REQUEST_CODE)
						.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void twitterShareWithMalformedUrlReportsErrorAndKeepsPlatform() {
		SocialShareLibrary.systemShare("Title", "/sdcard/shot.png", "Text");
		SocialShareLibrary.twitterShare("Hi", "not a url", null);
		// The message is the one from java.net.URL's MalformedURLException.
		assertEquals(Arrays.asList("no protocol: not a url"), NativeShadows.shareErrors);
		assertEquals(SocialShareLibrary.SHARE_PLATFORM_SYSTEM, SocialShareLibrary.getSharePlatform());
	}

	@Test
	public void systemShareStartsChooserAroundImageSend() {
		SocialShareLibrary.systemShare("Title", "/sdcard/shot.png", "Text");
		// A plain start, not for result, so it is read with getNextStartedActivity.
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(SocialShareLibrary.SHARE_PLATFORM_SYSTEM, SocialShareLibrary.getSharePlatform());
	}

	@Test
	public void alertShowsShortToastAtBottomCentreOnlyAfterInit() {
		SocialShareLibrary.alert("Hello");
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
		assertEquals(200, toast.getYOffset());

		SocialShareLibrary.mActivity = null;
		SocialShareLibrary.alert("Unseen");
		// With no activity bound, alert shows nothing; the count stays at the first toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
