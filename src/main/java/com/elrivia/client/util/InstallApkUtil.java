/*
 * Asks the system to open a file as an Android package. install builds an ACTION_VIEW intent with
 * a file Uri and the MIME type MimeTypeMap gives for the extension "apk". It then starts that
 * intent from the given context.
 */
package com.elrivia.client.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class InstallApkUtil {

    private static InstallApkUtil instance = null;

    public static synchronized InstallApkUtil getInstance() {
        if (instance == null) {
            instance = new InstallApkUtil();
        }
        return instance;
    }

    private InstallApkUtil() {
    }


    public void install(Context context, File f) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        String ext = "apk";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        intent.setDataAndType(Uri.fromFile(f), type);
        context.startActivity(intent);
    }
}
