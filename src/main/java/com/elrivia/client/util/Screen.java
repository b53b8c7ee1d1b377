/*
 * Reads the context's display metrics. density converts dp to pixels; for example, at 2.0 a 40dp
 * view is 80px.
 */
package com.elrivia.client.util;

import android.content.Context;

/**
 * 屏幕参数
 */
public class Screen {

    private Screen() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
