/*
 * Shows short and long toasts against the application context, so callers need no Context of their
 * own.
 */
package com.elrivia.client.util;

import android.content.Context;
import android.widget.Toast;

import com.elrivia.client.Gapplication;

public class ToastUtils {
    /**
     * Created once when the class loads and reused by showToastShort, so new text replaces what
     * this toast shows instead of queuing another one.
     */
    public static Toast toast = Toast.makeText(Gapplication.getInstance(), "", Toast.LENGTH_SHORT);

    private ToastUtils() {

    }

    private static void show(Context context, int message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    private static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showShort(int message) {
        Toast.makeText(Gapplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call builds a new Toast, so repeated calls queue up one after another.
     */
    public static void showShort(String message) {
        Toast.makeText(Gapplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int message) {
        Toast.makeText(Gapplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String message) {
        Toast.makeText(Gapplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String text) {
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
