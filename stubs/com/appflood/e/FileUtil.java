// Stand-in for the AppFlood SDK's file helper (com.appflood.e.FileUtil): writes bytes to a file.
package com.appflood.e;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	/** Replaces the file's content with data; false when it cannot be written. */
	public static boolean write(File file, byte[] data) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			Util.logError(e, "write " + file + " fail");
			return false;
		}
	}
}
