/*
 * Stand-in for the Qiniu Android SDK's ResponseInfo: the served SDK uploads only to Qiniu's own
 * hosts, which can't be reached here. It carries the HTTP status of the stand-in server's upload
 * reply (-1 when no reply came).
 */
package com.qiniu.android.http;

public class ResponseInfo {

    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }
}
