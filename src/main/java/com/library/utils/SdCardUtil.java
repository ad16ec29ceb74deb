package com.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SdCardUtil {
    private static long lastTempTime;

    /**
     * The app's cache folder on external storage (internal cache when none is mounted), as a path
     * ending with a separator.
     */
    public static String getExternalCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A new path in the cache folder for a temporary jpg; each call gives a different name.
     */
    public static synchronized String getCacheTempImage(Context context) {
        File dir = new File(getExternalCacheDir(context) + "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long time = Math.max(System.currentTimeMillis(), lastTempTime + 1);
        File file = new File(dir, "temp_" + time + ".jpg");
        while (file.exists()) {
            file = new File(dir, "temp_" + ++time + ".jpg");
        }
        lastTempTime = time;
        return file.getAbsolutePath();
    }
}
