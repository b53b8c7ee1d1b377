package com.elrivia.client;

import android.app.Activity;

import com.android.volley.Request;
import com.elrivia.client.http.request.RequestManager;

/**
 * Base of the native screens: each sets its own content view and binds it; requests are queued
 * with the screen as tag.
 */
public class BaseOneActivity extends Activity {

    public void executeRequest(Request<?> request) {
        RequestManager.addRequest(request, this);
    }
}
