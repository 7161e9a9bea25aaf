/*
 * Writes a message at error level in pieces of 3000 characters, logging the text null for a null
 * message. A 7000-character message gives pieces of 3000, 3000 and 1000, and an empty message logs
 * nothing.
 */
package com.belneto.pixiaomao.utils;

import android.util.Log;

/**
 * 分段打印长日志
 */
public class LongLog {

    private static final int MAX_LENGTH = 3000;

    public static void e(String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.e(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
    }
}
