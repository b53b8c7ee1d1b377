/*
 * Writes error-level messages under the tag "DevLog", but only while Config.isDevLogDisplayOn is
 * set.
 */
package com.elrivia.client.util;

import android.util.Log;

import com.elrivia.client.rong.Config;

/**
 * 开发日志，仅在 Config.isDevLogDisplayOn 时输出
 */
public class DevLog {

    private static final String TAG = "DevLog";

    private DevLog() {
    }

    public static void e(String msg) {
        // The flag is read on every call, so changing it affects the next message.
        if (Config.isDevLogDisplayOn) {
            Log.e(TAG, msg);
        }
    }
}
