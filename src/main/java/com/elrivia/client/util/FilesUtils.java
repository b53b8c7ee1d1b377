/*
 * Turns a Uri into a filesystem path. A content Uri is looked up for its MediaStore DATA column, a
 * file Uri gives its own path, and any other scheme yields null.
 */
package com.elrivia.client.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具
 */
public class FilesUtils {

    private FilesUtils() {
    }

    /**
     * 由 content:// 或 file:// 的 Uri 得到文件路径，得不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // A null cursor means the provider could not answer, so there is no path.
            if (cursor == null) {
                return null;
            }
            try {
                // Only the first row is read; an empty result gives null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                return null;
            } finally {
                // Runs on every return and also when getColumnIndexOrThrow throws, so the cursor
                // is always closed.
                cursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
