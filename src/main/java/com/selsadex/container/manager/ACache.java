/*
 * Keeps one cache object per directory under the app's cache folder, creating the folder the first
 * time it is used.
 */
package com.selsadex.container.manager;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地文件缓存，缓存目录为应用缓存目录下的ACache，同一目录只有一个实例
 */
public class ACache {

    private static final Map<String, ACache> mInstanceMap = new HashMap<>();

    private final File mCacheDir;

    public static ACache get(Context ctx) {
        File cacheDir = new File(ctx.getCacheDir(), "ACache");
        // Locks the map so two threads asking at once get the same instance.
        synchronized (mInstanceMap) {
            // Keyed by absolute path, so every Context of the same app resolves to the same entry.
            ACache cache = mInstanceMap.get(cacheDir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(cacheDir);
                mInstanceMap.put(cacheDir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }
}
