package com.elrivia.client.http;

import android.content.Context;

/**
 * 与 GsonHttpResponseHandler 相同：返回的 JSON 文本原样交给 JsonResponseInter
 */
public class GsonHttpResponseHandler1 extends GsonHttpResponseHandler {

    public GsonHttpResponseHandler1(Context context, JsonResponseInter inter) {
        super(context, inter);
    }
}
