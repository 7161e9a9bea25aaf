/*
 * Wraps fastjson serialization and parsing. Each parse method catches any exception and returns
 * null, so a malformed or failed parse looks the same as absent data and callers must check for
 * null. toJson catches nothing.
 */
package com.belneto.pixiaomao.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class JsonHelper {

    public static String toJson(Object o) {
        return JSON.toJSONString(o);
    }

    public static <T> T parseObject(String json, Class<T> c) {
        try {
            return JSON.parseObject(json, c);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parse(String json, TypeReference<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> c) {
        try {
            return JSON.parseArray(json, c);
        } catch (Exception e) {
            return null;
        }
    }
}
