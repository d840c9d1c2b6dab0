package com.zenratra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * 持久化的键值存储（SharedPreferences "zenratra_cache"）。Serializable values go to the
 * app's SDiskCache under the same key.
 */
public class CacheUtils {

    private final Context context;
    private final SharedPreferences prefs;

    public CacheUtils(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("zenratra_cache", Context.MODE_PRIVATE);
    }

    /** @return the string under key, or null when absent */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /** Same as putString. */
    public void put(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** @return the boolean under key, false when absent */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putSerializable(String key, Serializable value) {
        SDiskCache.get(context).put(key, value);
    }

    /** @return the object stored by putSerializable, or null when absent */
    public Object getSerializable(String key) {
        return SDiskCache.get(context).getAsObject(key);
    }
}
