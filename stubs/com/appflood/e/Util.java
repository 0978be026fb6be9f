// Stand-in for the AppFlood SDK's helpers (com.appflood.e.Util): error log and cache file names.
package com.appflood.e;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {
	public static void logError(Throwable t, String message) {
		Log.e("AppFlood", message, t);
	}

	/** The key's MD5 in hex: 32 characters that any file system takes, one name a key. */
	public static String toFileName(String key) {
		try {
			StringBuilder name = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
				name.append(String.format("%02x", b));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
