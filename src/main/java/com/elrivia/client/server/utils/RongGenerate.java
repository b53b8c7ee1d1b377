/*
 * Draws a 200×200 PNG in the cache directory named by the id and the name's hash and returns its
 * file Uri; the same name and id reuse the file. The colour depends only on the id, so an id keeps
 * its colour while the letter follows the name.
 */
package com.elrivia.client.server.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import com.elrivia.client.Gapplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 为没有头像的用户或群组生成默认头像：彩色底上写名字的第一个字
 */
public class RongGenerate {

    private static final int SIZE = 200;
    private static final int[] COLORS = {
            0xFF35B9F2, 0xFF4FC78E, 0xFFF3A245, 0xFFEC6B6B, 0xFF9B7FE0, 0xFF5C8DE5};

    private RongGenerate() {
    }

    /**
     * 生成（已生成过则直接使用）头像文件，返回其 Uri 字符串；生成失败时返回空字符串
     */
    public static String generateDefaultAvatar(String name, String id) {
        // String.valueOf turns a null name or id into "null", so the name is hashed without
        // throwing.
        File file = new File(Gapplication.getInstance().getCacheDir(), "avatar_" + id + "_" + String.valueOf(name).hashCode() + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The remainder of a negative hash is negative, and abs brings it back, e.g. -3 to 3,
            // so the index stays in 0..5.
            canvas.drawColor(COLORS[Math.abs(String.valueOf(id).hashCode() % COLORS.length)]);
            if (!TextUtils.isEmpty(name)) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(SIZE / 2f);
                paint.setTextAlign(Paint.Align.CENTER);
                // The baseline is moved by half of ascent plus descent so the letter is centred
                // vertically.
                float baseline = SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
                canvas.drawText(name.substring(0, 1), SIZE / 2f, baseline, paint);
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // "" tells the caller no file Uri is available.
                return "";
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return Uri.fromFile(file).toString();
    }
}
