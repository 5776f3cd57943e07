/*
 * Shares content through the Facebook share dialog, the Twitter tweet composer or the Android
 * ACTION_SEND chooser, all from one Activity held in static state. init must run first: it stores
 * the Activity, initializes the Facebook SDK and its callback manager, and registers Twitter with
 * Fabric only when both keys are given. The Facebook and Twitter share methods record the platform
 * they launched in sharePlatform, and systemShare records its own code too. The host Activity's
 * onActivityResult must forward to this class's onActivityResult, which uses that field to route
 * the result. Success and errors reach native code through onShareSuccess and onShareError.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.net.URL;

public class SocialShareLibrary {
    
    /**
     * Platform codes stored in sharePlatform and returned by getSharePlatform;
     * SHARE_PLATFORM_UNKNOW stays until a share has launched.
     */
    final public static int SHARE_PLATFORM_UNKNOW = 0;
    final public static int SHARE_PLATFORM_FACEBOOK = 1;
    final public static int SHARE_PLATFORM_TWITTER = 2;
    final public static int SHARE_PLATFORM_SYSTEM = 3;
    
    /**
     * Request code passed to startActivityForResult for the tweet composer and checked again in
     * onActivityResult.
     */
    final public static int TWEET_COMPOSER_REQUEST_CODE = 100;
    
    /**
     * Shared by every method; null until init, and facebookShare and alert do nothing while it is
     * null.
     */
    static Activity mActivity = null;
    static CallbackManager facebookCallbackManager = null;
    static int sharePlatform = SHARE_PLATFORM_UNKNOW;
    
    /**
     * Facebook-only setup: with null keys the Twitter registration in the three-argument init is
     * skipped.
     */
    public static void init(Activity act){
        SocialShareLibrary.init(act, null, null);
    }
    
    public static void init(Activity act, String consumerKey, String consumerSecret){
        mActivity = act;
        
        FacebookSdk.sdkInitialize(mActivity);
        facebookCallbackManager = CallbackManager.Factory.create();
        
        // Both key and secret must be non-null and non-empty; e.g. a key with an empty secret
        // leaves Fabric unregistered.
        if ((consumerKey != null && !consumerKey.isEmpty()) && (consumerSecret != null && !consumerSecret.isEmpty())){
            TwitterAuthConfig authConfig = new TwitterAuthConfig(consumerKey, consumerSecret);
            Fabric.with(mActivity, new TwitterCore(authConfig), new TweetComposer());
        }
    }
    
    /**
     * Routing depends on the last share launched. After a Facebook share, all results go to the
     * callback manager, which calls FacebookCallbackImp. After a Twitter share, success is
     * reported only for request code 100 with RESULT_OK. System share results and a cancelled
     * tweet produce no callback.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        if (sharePlatform == SHARE_PLATFORM_FACEBOOK && facebookCallbackManager != null){
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        else if (sharePlatform == SHARE_PLATFORM_TWITTER){
            if (requestCode == TWEET_COMPOSER_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    onShareSuccess();
                }
            }
        }
    }
    
    /**
     * Receives the Facebook dialog outcome from the callback manager; cancel is only logged and
     * reaches native code neither as success nor as error.
     */
    private static class FacebookCallbackImp implements FacebookCallback<Sharer.Result> {
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.e("facebookShare", "onSuccess!");
            onShareSuccess();
        }

        @Override
        public void onCancel() {
            Log.e("facebookShare", "onCancel!");
        }

        @Override
        public void onError(FacebookException error) {
            Log.e("facebookShare", "onError! :" + error.getMessage());
            onShareError(error.getMessage());
        }
    }
    
    public static void facebookShare(String title, String url, String imageName, String description){
        if (mActivity != null){
            ShareDialog shareDialog = new ShareDialog(mActivity);
            FacebookCallbackImp callbackImp = new FacebookCallbackImp();
            
            if (imageName == null || "".equals(imageName)){
            	ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentUrl(Uri.parse(url))
                    .setContentDescription(description)
                    .build();
            	
            	// Registering on the shared callback manager is what lets onActivityResult deliver
            	// the result to callbackImp.
            	shareDialog.registerCallback(facebookCallbackManager, callbackImp);
			    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            }
            else{
            	boolean isLocalImage = imageName.indexOf("http://") < 0 && imageName.indexOf("https://") < 0;
            	if (isLocalImage){
                    SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(getBitmap(imageName))
                        .setCaption(title)
                        .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                    
                    shareDialog.registerCallback(facebookCallbackManager, callbackImp);
					shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }
                else{
                    ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentTitle(title)
                        .setContentUrl(Uri.parse(url))
                        .setImageUrl(Uri.parse(imageName))
                        .setContentDescription(description)
                        .build();
                    
                    shareDialog.registerCallback(facebookCallbackManager, callbackImp);
    			    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }
            }
            
            sharePlatform = SHARE_PLATFORM_FACEBOOK;
        }
    }
    
    /**
     * Text and URL are added only when non-empty, and an image path becomes a file Uri unless it
     * contains an http or https prefix. Any exception, such as a MalformedURLException from new
     * URL, is logged and passed to onShareError, and sharePlatform stays unchanged.
     */
    public static void twitterShare(String strText, String strURL, String strImagePath){
        try {
            final TweetComposer.Builder builder = new TweetComposer.Builder(mActivity);
            if (strText != null && !strText.isEmpty()){
                builder.text(strText);
            }
            if (strURL != null && !strURL.isEmpty()){
                builder.url(new URL(strURL));
            }
            if (strImagePath != null && !strImagePath.isEmpty()){
                if (strImagePath.indexOf("http://") < 0 && strImagePath.indexOf("https://") < 0){
                    builder.image(Uri.fromFile(new File(strImagePath)));
                }
                else{
                    builder.image(Uri.parse(strImagePath));
                }
            }
            
            final Intent intent = builder.createIntent();
            mActivity.startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
            
            sharePlatform = SHARE_PLATFORM_TWITTER;
        } catch (Exception e) {
            Log.e("twitterShare", String.format("Exception\u951b\ufffds !", e.getMessage()));
            onShareError(e.getMessage());
        }
    }

    public static void systemShare(String title, String imagePath, String text){
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.setType("image/*");
        
        mActivity.startActivity(Intent.createChooser(intent, "System Share"));

        sharePlatform = SHARE_PLATFORM_SYSTEM;
    }
    
    /**
     * BitmapFactory.decodeFile returns null when the file at the path cannot be decoded.
     */
    private static Bitmap getBitmap(String fileUrl){
        return BitmapFactory.decodeFile(fileUrl);
    }
    
    public static int getSharePlatform(){
        return sharePlatform;
    }

    /**
     * Implemented in native code and bound through JNI; called from the Facebook callback, from
     * onActivityResult, and from the error path in twitterShare.
     */
    public native static void onShareSuccess();
    public native static void onShareError(String message);

    /**
     * True only when a Facebook access token exists and its granted permissions include
     * publish_actions.
     */
    private static boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }
    
    /**
     * Posts to the UI thread so it can be called from any thread. The toast sits bottom-center,
     * 200 pixels up, with a vertical margin of 0.4 of the container.
     */
    public static void alert(final String message){
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(mActivity, message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
                    toast.setMargin(0, 0.4f);
                    toast.show();
                }
            });
        }
    }

}
