/*
 * Checks that Cache writes bytes under a key and reads them back from the file getFile names. The
 * file must sit in the directory picked by the static DeviceInfo.hasExternalStorage flag: external
 * storage when it is set, otherwise the app's private "ads" directory. Each test sets the flag
 * itself, since the flag is shared static state.
 */
package com.appflood.a;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import org.robolectric.RuntimeEnvironment;
import com.appflood.e.DeviceInfo;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void savesTwoKeysUnder(File root) throws Exception {
        Cache cache = new Cache("ads", ctx);
        // URL-like keys with '/', ':' and '?' that differ only in their last character; reading
        // each file back with its own key fails if both keys land in one file.
        String[] keys = {"http://a/b?c=1", "http://a/b?c=2"};
        for (String key : keys) {
            assertTrue(cache.save(key, key.getBytes()));
        }
        for (String key : keys) {
            File file = cache.getFile(key);
            assertTrue(file.getPath().startsWith(root.getPath()));
            assertEquals(key, new String(Files.readAllBytes(file.toPath())));
        }
    }

    @Test
    public void savesOnExternalStorage() throws Exception {
        DeviceInfo.hasExternalStorage = true;
        savesTwoKeysUnder(Environment.getExternalStorageDirectory());
    }

    @Test
    public void savesInAppDirectoryWithoutExternalStorage() throws Exception {
        DeviceInfo.hasExternalStorage = false;
        // also when the app targets Android 7, which refuses world readable files
        ctx.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        savesTwoKeysUnder(ctx.getDir("ads", 0));
    }
}
