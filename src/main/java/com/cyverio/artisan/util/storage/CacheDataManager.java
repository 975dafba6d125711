/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external one. Sizing and formatting go through DataCleanManager, and deletion goes through a
 * recursive helper.
 */
package com.cyverio.artisan.util.storage;

import android.content.Context;
import android.os.Environment;

import com.cyverio.artisan.util.DataCleanManager;

import java.io.File;

/**
 * 应用缓存：内部缓存目录和外部缓存目录
 */
public class CacheDataManager {

    /** 缓存总大小的显示形式，空缓存为 "0.0Byte" */
    public static String getTotalCacheSize(Context context) {
        long size = DataCleanManager.getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            size += DataCleanManager.getFolderSize(context.getExternalCacheDir());
        }
        return DataCleanManager.getFormatSize(size);
    }

    /** 删除缓存目录里的全部内容 */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A null directory, a plain file or an unreadable directory all give null here, which ends
        // the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            // Children are emptied first, so each directory is already empty when it is deleted.
            f.delete();
        }
    }
}
