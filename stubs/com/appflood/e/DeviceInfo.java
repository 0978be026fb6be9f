// Stand-in for the AppFlood SDK's device info (com.appflood.e.DeviceInfo): only whether external
// storage is mounted, read once when the class loads.
package com.appflood.e;

import android.os.Environment;

public class DeviceInfo {
	public static boolean hasExternalStorage =
			Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
}
