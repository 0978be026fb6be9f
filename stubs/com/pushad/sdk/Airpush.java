// Stand-in for the Airpush ad SDK (com.pushad.sdk.Airpush): shows no ads, sends nothing.
package com.pushad.sdk;

import android.app.Activity;

public class Airpush {
	public Airpush(Activity activity, Object listener) {
	}

	public void startPushNotification(boolean test) {
	}

	public void startSmartWallAd() {
	}
}
