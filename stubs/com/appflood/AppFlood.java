// Stand-in for the AppFlood ad SDK (com.appflood.AppFlood): shows no ads, sends nothing.
package com.appflood;

import android.app.Activity;

public class AppFlood {
	public static final int NOTIFICATION_STYLE_BANNER = 1;
	public static final int NOTIFICATION_STYLE_TEXT = 2;
	public static final int ICON_STYLE_MULTIPLE = 1;

	public static void initialize(Activity activity, String appKey, String secretKey, int adType) {
	}

	public static void showFullScreen(Activity activity) {
	}

	public static void showNotification(Activity activity, boolean test, int style) {
	}

	public static void showPanel(Activity activity, int type) {
	}

	public static void showIcon(Activity activity, boolean test, int style) {
	}

	public static void showInterstitial(Activity activity) {
	}
}
