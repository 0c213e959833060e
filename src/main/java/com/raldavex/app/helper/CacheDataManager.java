/*
 * Reports and clears the app's cache storage. It always covers the internal cache directory, and
 * covers the external one only while external storage reports MEDIA_MOUNTED. Sizes are summed by
 * recursive walks over files and turned into short text with two decimals and a unit. Clearing
 * walks the same trees and deletes plain files, leaving the directories themselves in place.
 */
package com.raldavex.app.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 清理缓存的工具类
 */
public final class CacheDataManager {
    /**
     * 获取App缓存
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        /** 生成的缓存 */
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        return getFormatSize(cacheSize);
    }

    /**
     * 清除所有缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //递归删除目录下的所有文件及子目录下所有文件
    private static boolean deleteDir(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                // The first child that fails to delete stops the walk and false propagates up, so
                // siblings after it are not tried.
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) return false;
                }
                return true;
            } else return dir.delete();
        }
        return false;
    }

    /**
     * 获取目录文件大小
     */
    private static long getFolderSize(File dir) {
        long size = 0;

        // Any exception, including the one a null dir raises, is printed and the sum so far is
        // returned, so a null external cache dir adds 0.
        try {
            File[] fileList = dir.listFiles();
            for (File file : fileList)
                if (file.isDirectory())
                    size += getFolderSize(file);
                else
                    size += file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Picks the largest unit whose value is at least 1, dividing by 1024 per step and rounding
     * HALF_UP to two places. For example, 1536000 bytes gives 1500 K, then 1.46484375 M, printed
     * "1.46M". Anything under 1024 bytes prints "0K". K and M use one-letter suffixes, GB and TB
     * two.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }
}
