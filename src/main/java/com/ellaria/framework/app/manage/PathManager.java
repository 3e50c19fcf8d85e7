/*
 * Builds File and path objects under the cache, external cache, external files, internal files and
 * database directories of the context returned by AppContextHolder.binding(), or of a passed
 * context. The external-files root is fetched once and cached in THIS_APP_ROOT, which getDirImpl
 * and getExternalDir share. Most methods pass the final path to ActivityResultHandler.b before
 * returning it, and several append a HabitScrollListener.b() segment to it.
 */
package com.ellaria.framework.app.manage;

import android.content.Context;

import java.io.File;

import util.AppContextHolder;
import util.HabitScrollListener;

import files.ActivityResultHandler;

/**
 * 路径管理
 */
public class PathManager {

    /**
     * Lazily filled from getExternalFilesDir(null) by the first caller that finds it null, then
     * reused for the lifetime of the process.
     */
    private static File THIS_APP_ROOT = null;

    public static File getCacheDir(final String path) {
        //获取缓存文件夹
        File file = new File(AppContextHolder.binding().getCacheDir(), path);
        // The segment from HabitScrollListener.b() is appended under the caller's subfolder,
        // giving cache/<path>/<segment>.
        file = new File(file, HabitScrollListener.b());
        ActivityResultHandler.b(file.getPath());
        return file;
    }

    /**
     * createSubPath is not read. A null or whitespace-only path adds no subfolder. For example,
     * dirName "images" with path " raw " gives <root>/images/raw, and with uniqueId set a
     * HabitScrollListener.b() segment follows that.
     */
    private static File getDirImpl(String dirName, String path, boolean createSubPath, final boolean uniqueId) {
        if (THIS_APP_ROOT == null) {
            THIS_APP_ROOT = AppContextHolder.binding().getExternalFilesDir(null);
        }
        File file = new File(THIS_APP_ROOT, dirName);
        if (path != null) {
            path = path.trim();

            if (path.length() > 0) {
                file = new File(file, path);
            }
        }

        if (uniqueId) {
            file = new File(file, HabitScrollListener.b());
        }
        ActivityResultHandler.b(file.getPath());
        return file;
    }

    public static String getCacheDir() {
        // The trailing separator lets callers append a file name directly.
        return AppContextHolder.binding().getCacheDir().getAbsolutePath() + File.separator;
    }

    public static File getExternalCacheDir(final String path) {
        File file = new File(AppContextHolder.binding().getExternalCacheDir(), path);
        file = new File(file, HabitScrollListener.b());
        ActivityResultHandler.b(file.getPath());
        return file;
    }

    private static File getDirImpl(String dirName) {
        if (THIS_APP_ROOT == null) {
            THIS_APP_ROOT = AppContextHolder.binding().getExternalFilesDir(null);
        }
        File file = new File(THIS_APP_ROOT, dirName);
        ActivityResultHandler.b(file.getPath());
        return file;
    }

    public static File getBlueImageDir() {
        return getDirImpl("images");
    }

    /**
     * 获取应用capture目录的路径
     */
    public static String getCaptureDir(Context c) {
        if (c == null) {
            return null;
        }
        // getExternalFilesDir can return null when shared storage is unavailable, and then null is
        // returned, as it is for a null context.
        File root = c.getExternalFilesDir("capture");
        if (root != null) {
            ActivityResultHandler.b(root.getAbsolutePath());
            return root.getAbsolutePath();
        }
        return null;
    }

    public static File getDatabaseDir(String name) {
        return AppContextHolder.binding().getDatabasePath(name);
    }

    public static File getExternalDir() {
        if (THIS_APP_ROOT == null) {
            THIS_APP_ROOT = AppContextHolder.binding().getExternalFilesDir(null);
        }
        return THIS_APP_ROOT;
    }

    public static File getFilesDir() {
        return AppContextHolder.binding().getFilesDir();
    }

    /**
     * 获取应用通知栏下载文件的路径
     */
    public static String getDownloadDir_(Context c) {
        if (c == null) {
            return null;
        }
        File root = c.getExternalFilesDir("download_");
        if (root != null) {
            ActivityResultHandler.b(root.getAbsolutePath());
            return root.getAbsolutePath();
        }
        return null;
    }


    /**
     * 获取应用内部存储路径
     */
    public static String getDownloadDir_internal(Context c) {
        if (c == null) {
            return null;
        }
        File root = c.getFilesDir();
        if (root != null) {
            ActivityResultHandler.b(root.getAbsolutePath());
            return root.getAbsolutePath();
        }
        return null;
    }

    /**
     * 获取图像的名称
     */
    @SuppressWarnings("all")
    public static String getPhotoName() {
        StringBuilder builder = new StringBuilder();
        // The name combines a prefix, the current epoch milliseconds and ".jpg", e.g.
        // 1700000000000 gives swift_pho_1700000000000.jpg. Two calls within the same millisecond
        // return the same name.
        builder.append("swift_pho_").append(System.currentTimeMillis()).append(".jpg");

        return builder.toString();
    }
}
