/*
 * Builds app-specific external storage paths for cache and files, and creates each subdirectory
 * when it is asked for. One lazily created instance holds the last computed path in each field.
 * Every getter refreshes its field from the given Context when it can, and otherwise returns what
 * an earlier call stored, which is null before any successful call. The subdirectory getters build
 * on getCacheRootPath or getFileRootPath, append a name ending in a slash, and pass the result to
 * createDirsNotExist.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Objects;

public class FileUtil {
    private final String TAG = "FileUtil";
    private String FILE_ROOT_PATH;
    private String FILE_ACCOUNT_PATH;
    private String FILE_IMAGE_PATH;
    private String FILE_AUDIO_PATH;
    private String FILE_VIDEO_PATH;
    private String CACHE_ROOT_PATH;
    private String CACHE_IMAGE_PATH;
    private String CACHE_FILE_PATH;

    /**
     * volatile lets the double-checked lock in getInstance hand a fully constructed instance to
     * other threads.
     */
    private volatile static FileUtil instance;

    private FileUtil() {
    }

    public static FileUtil getInstance() {
        if (instance == null) {
            synchronized (FileUtil.class) {
                if (instance == null) {
                    instance = new FileUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty paths are skipped with a log line. mkdirs also creates missing parents, and
     * its boolean result is only logged, never returned.
     */
    public void createDirsNotExist(String path) {
        if (TextUtils.isEmpty(path)) {
            Log.i(TAG, "createDirsNotExist: path is null");
            return;
        }
        File dir = new File(path);
        //不存在则创建
        if (!dir.exists()) {
            boolean createFlag = dir.mkdirs();
            Log.i(TAG, "createDirsNotExist: " + createFlag + "; " + path);
        }
    }

    /**
     * getExternalCacheDir can return null when external storage is unavailable; the field then
     * keeps its previous value.
     */
    public String getCacheRootPath(Context context) {
        if (context != null && context.getExternalCacheDir() != null) {
            CACHE_ROOT_PATH = context.getExternalCacheDir().getAbsolutePath();
        }
        return CACHE_ROOT_PATH;
    }

    public String getCacheImagePath(Context context) {
        if (context != null && !TextUtils.isEmpty(getCacheRootPath(context))) {
            CACHE_IMAGE_PATH = getCacheRootPath(context) + "/image/";
        }
        createDirsNotExist(CACHE_IMAGE_PATH);
        return CACHE_IMAGE_PATH;
    }

    public String getCacheFilePath(Context context) {
        if (context != null && !TextUtils.isEmpty(getCacheRootPath(context))) {
            CACHE_FILE_PATH = getCacheRootPath(context) + "/file/";
        }
        createDirsNotExist(CACHE_FILE_PATH);
        return CACHE_FILE_PATH;
    }

    public String getFileRootPath(Context context) {
        if (context != null && context.getExternalFilesDir(null) != null) {
            FILE_ROOT_PATH = Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath();
        }
        return FILE_ROOT_PATH;
    }

    /**
     * account is concatenated as given, so root /x and account a give /x/a/, and a null account
     * becomes the text null in the path. The field is overwritten on every call, so it holds only
     * the latest account's path.
     */
    public String getFileAccountPath(Context context, String account) {
        if (context != null && !TextUtils.isEmpty(getFileRootPath(context))) {
            FILE_ACCOUNT_PATH = getFileRootPath(context) + "/" + account + "/";
        }
        createDirsNotExist(FILE_ACCOUNT_PATH);
        return FILE_ACCOUNT_PATH;
    }

    public String getFileImagePath(Context context) {
        if (context != null && !TextUtils.isEmpty(getFileRootPath(context))) {
            FILE_IMAGE_PATH = getFileRootPath(context) + "/image/";
        }
        createDirsNotExist(FILE_IMAGE_PATH);
        return FILE_IMAGE_PATH;
    }

    public String getFileAudioPath(Context context) {
        if (context != null && !TextUtils.isEmpty(getFileRootPath(context))) {
            FILE_AUDIO_PATH = getFileRootPath(context) + "/audio/";
        }
        createDirsNotExist(FILE_AUDIO_PATH);
        return FILE_AUDIO_PATH;
    }

    public String getFileVideoPath(Context context) {
        if (context != null && !TextUtils.isEmpty(getFileRootPath(context))) {
            FILE_VIDEO_PATH = getFileRootPath(context) + "/video/";
        }
        createDirsNotExist(FILE_VIDEO_PATH);
        return FILE_VIDEO_PATH;
    }

}
