/*
 * Stand-in for com.blankj.utilcode.util.SPUtils of AndroidUtilCode 1.x, which no registry serves.
 * One SharedPreferences file per name.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Makes a new wrapper on each call, while the library caches one per file name.
     */
    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
