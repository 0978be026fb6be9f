/*
 * Static helpers that place banner ads on an activity and pass display calls through to ad SDKs.
 * Each banner call builds a new AdView, overlays it on the activity's content at the top or bottom
 * centre, then requests an ad. The push client lives in a shared static field that initairpush
 * fills and getairpush reads. The remaining methods forward the given activity straight to
 * AppFlood.
 */
package com.adapter.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.appflood.AppFlood;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pushad.sdk.Airpush;

public class Manager {
   public static void loadAD1(Activity activity) {
	   AdView adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
       
	   FrameLayout.LayoutParams params =    
    		   new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);   
       	// With wrap-content size, this gravity pins the banner to the top centre instead of the
       	// frame's default top-left.
       	params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
       	   
		// The view is added before the ad is requested, and every call adds another view, so
		// calling twice stacks two banners.
		activity.addContentView(adView, params);
		adView.loadAd(new AdRequest());
       
   }
   
   public static void loadAD2(Activity activity) {
	   AdView adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
       
	   FrameLayout.LayoutParams params =    
    		   new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);   
       	params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
       	   
		activity.addContentView(adView, params);
		adView.loadAd(new AdRequest());
       
   }
   /**
    * Null until initairpush runs; calling it again replaces the stored client.
    */
   public static Airpush airpush;
	public static void initairpush(Activity activity){
		airpush = new Airpush(activity,null);
		airpush.startPushNotification(false);
		airpush.startSmartWallAd();
}
	
	public static Airpush getairpush(){
		return airpush;
	} 
	
   public static void Initappflood(Activity activity){     
		   	AppFlood.initialize(activity, 
		   	        "YOUR_APPFLOOD_APP_KEY", 
		   	        "YOUR_APPFLOOD_SECRET_KEY", 
		   	        255);
   }
   
   public static void showFullScreen(Activity activity){
	   AppFlood.showFullScreen(activity);
   }
   
   public static void showNotification1(Activity activity){
	   AppFlood.showNotification(activity,false,AppFlood.NOTIFICATION_STYLE_BANNER);
   }
   
   public static void showNotification2(Activity activity){
	   AppFlood.showNotification(activity,false,AppFlood.NOTIFICATION_STYLE_TEXT);
   }
   
   public static void showmoreapp(Activity activity){
	   AppFlood.showPanel(activity, 0);
   }
   
   public static void showicon(Activity activity){
	   AppFlood.showIcon(activity,false, AppFlood.ICON_STYLE_MULTIPLE);
   }
   
   public static void showInterstitial(Activity activity){
	   AppFlood.showInterstitial(activity);
   }
}
