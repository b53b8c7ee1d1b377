/*
 * Shared instance, created on first use, whose show passes the message on to ToastUtils.showShort
 * as a short toast.
 */
package com.elrivia.client.util;

import android.content.Context;

/**
 * 提示工具，由 ToastUtils 显示（ToastUtils 使用应用的 Context）
 */
public class ToastUtil {

    private static ToastUtil instance;

    private ToastUtil() {
    }

    /**
     * synchronized so concurrent first calls still get a single instance.
     */
    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void show(Context context, String message) {
        ToastUtils.showShort(message);
    }
}
