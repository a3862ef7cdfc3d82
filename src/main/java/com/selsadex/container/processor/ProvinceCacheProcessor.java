/*
 * Province cache stored in the "province_cache_info" preferences file under the default version 0;
 * getFromCache reads the entry keyed "province", and changes trigger no action.
 */
package com.selsadex.container.processor;

import com.selsadex.container.bean.Province;

public class ProvinceCacheProcessor extends BaseMapCacheProcessor<String, Province> {

    private static volatile ProvinceCacheProcessor instance;
    /**
     * Guards only instance creation; it hides the base class's static write lock and is separate
     * from it.
     */
    private final static Object dummy = new Object();

    public static ProvinceCacheProcessor getInstance() {
        // The null check runs outside the lock and again inside it.
        if (instance == null) {
            synchronized (dummy) {
                if (instance == null) {
                    instance = new ProvinceCacheProcessor();
                }
            }
        }

        return instance;
    }

    @Override
    protected String getCacheSharePrefName() {
        return "province_cache_info";
    }

    @Override
    protected String getCacheKey() {
        return "province";
    }

    @Override
    public void onNotifyCacheChangedAction(Province query) {

    }
}
