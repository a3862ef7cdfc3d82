/*
 * Keeps an in-memory LinkedHashMap of beans keyed by their getKey() value and mirrors the whole
 * map into a private SharedPreferences file as one string. The constructor loads the stored map.
 * Each mutator changes the map under a static lock, rewrites the full map with the current
 * version, then calls the subclass hook onNotifyCacheChangedAction. Stored text is Java
 * serialization of a MapCacheWrapper, read as ISO-8859-1 and URL-encoded.
 */
package com.selsadex.container.processor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selsadex.container.config.SphApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseMapCacheProcessor<K, T extends BaseServerBean<K>> {

    protected final static String LOG_TAG = BaseMapCacheProcessor.class.getSimpleName();

    protected final static String CACHE_KEY = "item-caches";
    protected final static String CACHE_VERSION = "item-caches-version";

    protected LinkedHashMap<K, T> itemCacheMap;

    /**
     * Static, so one lock is shared by every subclass and instance, and writes from all processors
     * run one at a time.
     */
    protected final static Object dummy = new Object();

    /**
     * Calls getCacheSharePrefName and getVersion from the base constructor, before subclass fields
     * are set, so overrides must return constants. With no preference name, a version mismatch, or
     * empty or unreadable data, the cache starts empty.
     */
    public BaseMapCacheProcessor() {
        itemCacheMap = readFromCache();
        if (itemCacheMap == null) {
            itemCacheMap = new LinkedHashMap<K, T>();
        }

    }

    abstract protected String getCacheKey();

    /**
     * Matches the 0 that readFromCache assumes when no version was stored; a subclass returning
     * another value makes old data be ignored at load and replaced on the next write.
     */
    protected int getVersion() {
        return 0;
    };

    abstract protected String getCacheSharePrefName();

    /**
     * Entries whose keys are already present are replaced, and the hook gets null since no single
     * item changed.
     */
    public void putToCache(Map<K, T> list) {
        synchronized (dummy) {
            itemCacheMap.putAll(list);
            writeToCache(null);
        }

    }

    /**
     * A bean with an existing key replaces the old value but keeps its old place in insertion
     * order.
     */
    public void putToCache(T query) {
        synchronized (dummy) {
            itemCacheMap.put(query.getKey(), query);

            writeToCache(query);
        }
    }

    /**
     * Only the key of query is used; nothing is written or notified when that key was absent.
     */
    public void removeFromCache(T query) {
        synchronized (dummy) {
            T result = itemCacheMap.remove(query.getKey());
            if (result != null) {
                writeToCache(query);
               
            }
        }
    }

    public void clearCache() {
        synchronized (dummy) {
            itemCacheMap.clear();
            writeToCache(null);
        }
    }

    public T queryFromCache(K key) {
        return (T) itemCacheMap.get(key);
    }

    public abstract void onNotifyCacheChangedAction(T query);

    // stores the whole map in shared preferences as a serialized string
    protected void writeToCache(T query) {
        // With no preference name this returns before the hook, so the hook is not called. A
        // failed serialization is only printed, and the hook still runs for a change that was not
        // stored.
        try {
            if (TextUtils.isEmpty(getCacheSharePrefNameInner())) {
                return;
            }
            MapCacheWrapper<K, T> cacheWrapper = new MapCacheWrapper<K, T>();
            cacheWrapper.cache = itemCacheMap;
            String result = serializeObj(cacheWrapper);
            SharedPreferences.Editor sharePrefEditor = SphApplication.getInstance()
                .getSharedPreferences(getCacheSharePrefNameInner(), Context.MODE_PRIVATE).edit();
            sharePrefEditor.putString(CACHE_KEY, result);
            sharePrefEditor.putInt(CACHE_VERSION, getVersion());
            sharePrefEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        onNotifyCacheChangedAction(query);

    }

    private String serializeObj(Object obj) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(obj);
        // ISO-8859-1 maps each byte 0–255 to one char, so the bytes survive; URL encoding then
        // escapes non-ASCII chars, e.g. byte 0xE9 becomes char U+00E9 and then "%C3%A9".
        String serStr = byteArrayOutputStream.toString("ISO-8859-1");
        serStr = java.net.URLEncoder.encode(serStr, "UTF-8");

        objectOutputStream.close();
        byteArrayOutputStream.close();
        return serStr;
    }

    /**
     * Reverses serializeObj: URL-decodes, turns each char back into one byte and deserializes Str.
     * Any failure, such as a changed class, is printed and yields null.
     */
    private MapCacheWrapper<K, T> getSerializeObj(String Str) {
        MapCacheWrapper<K, T> cacheWrapper = null;
        try {

            SharedPreferences sp = SphApplication.getInstance()
                .getSharedPreferences(getCacheSharePrefNameInner(), Context.MODE_PRIVATE);
            if (sp == null) {
                return null;
            }
            String redStr = java.net.URLDecoder.decode(Str, "UTF-8");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));

            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cacheWrapper = (MapCacheWrapper<K, T>) objectInputStream.readObject();

            objectInputStream.close();
            byteArrayInputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheWrapper;
    }

    /**
     * Reads the stored map from preferences, not from itemCacheMap, and returns the entry whose
     * key equals getCacheKey(). Unlike readFromCache it skips the version check, and it returns
     * null when nothing is stored or decoding fails.
     */
    public T getFromCache() {
        MapCacheWrapper<K, T> cacheWrapper = new MapCacheWrapper<K, T>();
        try {

            SharedPreferences sp = SphApplication.getInstance()
                .getSharedPreferences(getCacheSharePrefNameInner(), Context.MODE_PRIVATE);
            if (sp == null) {
                return null;
            }
            if (!sp.contains(CACHE_KEY)) {
                return null;
            }
            String redStr = java.net.URLDecoder.decode(sp.getString(CACHE_KEY, null), "UTF-8");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));

            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cacheWrapper = (MapCacheWrapper<K, T>) objectInputStream.readObject();

            objectInputStream.close();
            byteArrayInputStream.close();

            if (cacheWrapper != null) {

                return cacheWrapper.cache.get(getCacheKey());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private LinkedHashMap<K, T> readFromCache() {
        LinkedHashMap<K, T> cache = null;
        MapCacheWrapper<K, T> cacheWrapper = null;
        try {
            if (TextUtils.isEmpty(getCacheSharePrefNameInner())) {
                return cache;
            }

            SharedPreferences sharePref = SphApplication.getInstance()
                .getSharedPreferences(getCacheSharePrefNameInner(), Context.MODE_PRIVATE);
            String cacheObj = sharePref.getString(CACHE_KEY, null);
            int version = sharePref.getInt(CACHE_VERSION, 0);
            // A missing version reads as 0; on a mismatch the stored data is dropped and the next
            // write overwrites it.
            if (version != getVersion()) {
                return cache;
            }

            if (!TextUtils.isEmpty(cacheObj)) {

                cacheWrapper = new MapCacheWrapper<K, T>();
                cacheWrapper = getSerializeObj(cacheObj);

                if (cacheWrapper != null) {
                    cache = cacheWrapper.cache;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    private HashMap<K, T> readArrayFromCache() {
        LinkedHashMap<K, T> cache = null;
        MapCacheWrapper<K, T> cacheWrapper = null;
        try {
            if (TextUtils.isEmpty(getCacheSharePrefNameInner())) {
                return cache;
            }

            SharedPreferences sharePref = SphApplication.getInstance()
                .getSharedPreferences(getCacheSharePrefNameInner(), Context.MODE_PRIVATE);
            String cacheObj = sharePref.getString(CACHE_KEY, null);
            int version = sharePref.getInt(CACHE_VERSION, 0);
            if (version != getVersion()) {
                return cache;
            }
            if (!TextUtils.isEmpty(cacheObj)) {

                cacheWrapper = new MapCacheWrapper<K, T>();
                cacheWrapper = getSerializeObj(cacheObj);

                if (cacheWrapper != null) {
                    cache = cacheWrapper.cache;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * Treats an empty name like null, so either one switches persistence off.
     */
    private String getCacheSharePrefNameInner() {
        if (TextUtils.isEmpty(getCacheSharePrefName())) {
            return null;
        }
        return getCacheSharePrefName();
    }

    /**
     * Returns the live map, not a copy; changes made through it bypass the lock and are stored
     * only when a later mutator rewrites the map.
     */
    public LinkedHashMap<K, T> getItemCacheList() {
        return itemCacheMap;
    }
}
