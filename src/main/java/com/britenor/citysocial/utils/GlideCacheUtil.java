package com.britenor.citysocial.utils;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：查看大小、清除（设置页"清除缓存"）。
 * The disk cache is Glide's default one, the folder image_manager_disk_cache under the app's
 * cache dir. The context is the running application's (callers hand none).
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    private GlideCacheUtil() {
    }

    /**
     * Empties the memory cache and the disk cache. Glide only clears its disk cache off the main
     * thread: that runs on a worker thread, and this call waits for it, so that a size read right
     * after shows the emptied cache.
     */
    public void clearAllCache() {
        final Context context = appContext();
        Glide.get(context).clearMemory();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Size of the image disk cache, e.g. "0.00B", "512.00KB", "3.25MB".
     */
    public String getCacheSize() {
        File dir = new File(appContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return getFormatSize(getFolderSize(dir));
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /**
     * The running application, as Android's process (and Robolectric) record it.
     */
    private static Context appContext() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getApplicationContext();
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
