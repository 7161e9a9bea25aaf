/*
 * Lazily created singleton over a separate SharedPreferences file named kv, kept apart from the
 * default store that CacheHelper uses. It exposes only a boolean put and a boolean get with a
 * caller-supplied default.
 */
package com.belneto.pixiaomao.utils;

import com.blankj.utilcode.util.SPUtils;

public class KvUtils {

    private static KvUtils instance;
    private final SPUtils sp = SPUtils.getInstance("kv");

    public static KvUtils getInstance() {
        if (instance == null) {
            instance = new KvUtils();
        }
        return instance;
    }

    public void put(String key, boolean value) {
        sp.put(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
