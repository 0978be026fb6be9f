package com.appflood.a;

import android.content.Context;
import android.os.Environment;

import com.appflood.e.DeviceInfo;
import com.appflood.e.FileUtil;
import com.appflood.e.Util;

import java.io.File;

public final class Cache {
	private File cacheDir;

	public Cache(String folder, Context ctx) {
		// Prefer external storage when available, otherwise an app-private directory
		if (DeviceInfo.hasExternalStorage) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), folder);

			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		} else {
			cacheDir = ctx.getDir(folder, Context.MODE_PRIVATE);
		}

		// If mkdirs failed, this check only logs, and the cache is still built around the missing
		// directory.
		if (!cacheDir.exists()) {
			Util.logError(null, "cache dir " + cacheDir.getAbsolutePath() + " init fail");
		}
	}

	// The key is mapped to a file name inside the cache directory
	public final File getFile(String key) {
		// Only builds the path and creates no file.
		return new File(cacheDir, Util.toFileName(key));
	}

	public final boolean save(String key, byte[] data) {
		return FileUtil.write(getFile(key), data);
	}
}
