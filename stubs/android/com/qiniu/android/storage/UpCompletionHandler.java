/*
 * Stand-in for the Qiniu Android SDK's UpCompletionHandler: the served SDK uploads only to Qiniu's
 * own hosts, which can't be reached here. Called on the main looper when an upload has finished.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
