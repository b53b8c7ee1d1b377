/*
 * Requests a chat token for a consumer id by posting to a path under Api.ip.
 */
package com.elrivia.client.model;

import android.content.Context;

import com.elrivia.client.Api;
import com.elrivia.client.http.GsonHttpResponseHandler;
import com.elrivia.client.util.HttpUtil;

public class CommonModel  {

    public void getToken(Context context, String userId,GsonHttpResponseHandler jsonHttpResponseHandler) {
        // userId goes into the query string as given, next to a fixed name value. The reply is
        // delivered to the handler that was passed in.
        String postUrl = Api.ip + "/health/health/v2_0/consumer/getRongToken?"+"name="+"baiwei"+"&consumerId="+userId;
        HttpUtil.getClient().post(postUrl, jsonHttpResponseHandler);
    }
}
