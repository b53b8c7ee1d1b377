/*
 * Stand-in for the Qiniu Android SDK's UploadManager: the served SDK uploads only to Qiniu's own
 * hosts, which can't be reached here. put sends the file to the stand-in server's upload address
 * (system property "qiniu.up.url", default http://127.0.0.1:8080/qiniu/upload) as a
 * multipart/form-data POST with the fields "token", "key" and "file", on a background thread, and
 * hands the HTTP status and the JSON reply to the handler on the main looper.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadManager {

    /**
     * options: Qiniu's upload options; the app passes none and the stand-in takes none.
     */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, Object options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                JSONObject reply = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(
                            System.getProperty("qiniu.up.url", "http://127.0.0.1:8080/qiniu/upload")).openConnection();
                    String boundary = "----qiniu" + System.currentTimeMillis();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    writeField(out, boundary, "token", token);
                    writeField(out, boundary, "key", key);
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + new File(filePath).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    InputStream file = new FileInputStream(filePath);
                    copy(file, out);
                    file.close();
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        copy(in, body);
                        in.close();
                        try {
                            reply = new JSONObject(body.toString("UTF-8"));
                        } catch (JSONException notJson) {
                            reply = null;
                        }
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final ResponseInfo info = new ResponseInfo(status);
                final JSONObject response = reply;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, response);
                    }
                });
            }
        }).start();
    }

    /** A null value is left out: with no key the server names the file by its hash, as Qiniu does. */
    private static void writeField(OutputStream out, String boundary, String name, String value) throws IOException {
        if (value != null) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                    + value + "\r\n").getBytes("UTF-8"));
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
