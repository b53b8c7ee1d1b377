/*
 * Keeps one loading dialog at a time in a static field: show replaces any that is showing, and
 * dismiss closes it only for the page that opened it.
 */
package com.elrivia.client.server.widget;

import android.content.Context;

import com.elrivia.client.R;
import com.elrivia.client.custom.dialog.CustomLoadingDialog;

/**
 * 加载对话框：每次只显示一个
 */
public class LoadDialog {

    private static CustomLoadingDialog dialog;

    private LoadDialog() {
    }

    public static void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CustomLoadingDialog(context, R.style.SimpleProgressDialog, false);
        dialog.show();
    }

    /**
     * 关闭 context 页面上显示的加载对话框
     */
    public static void dismiss(Context context) {
        // Compared by identity, so a dismiss from an older page after a newer page's show leaves
        // the newer dialog open.
        if (dialog != null && dialog.context == context) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared so the static field no longer holds the page's dialog.
            dialog = null;
        }
    }
}
