/*
 * Passes async-http's text callbacks on to JsonResponseInter without the headers; the Context
 * argument is not stored.
 */
package com.elrivia.client.http;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 把服务器返回的文本交给 JsonResponseInter：成功时为返回内容，失败时为返回内容或错误信息
 */
public class GsonHttpResponseHandler extends TextHttpResponseHandler {

    private final JsonResponseInter inter;

    public GsonHttpResponseHandler(Context context, JsonResponseInter inter) {
        this.inter = inter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        inter.onSuccess(statusCode, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The failure body is preferred; with no body the throwable's text is passed, and
        // String.valueOf gives "null" when that is null too.
        inter.onFailure(statusCode, responseString != null ? responseString : String.valueOf(throwable));
    }
}
