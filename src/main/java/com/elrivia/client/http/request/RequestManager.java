/*
 * Holds one Volley queue for the process, built lazily on the application object, and lets callers
 * add requests tagged by their owner.
 */
package com.elrivia.client.http.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elrivia.client.Gapplication;

/**
 * 应用唯一的 Volley 请求队列，第一次使用时以应用的 Context 创建
 */
public class RequestManager {

    private static RequestQueue requestQueue;

    private RequestManager() {
    }

    /**
     * synchronized so two threads arriving at once cannot each build a queue.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(Gapplication.getInstance());
        }
        return requestQueue;
    }

    /**
     * 加入队列；tag 为发起请求的页面
     */
    public static void addRequest(Request<?> request, Object tag) {
        // The tag is set before add, so the request carries it from the moment it is queued.
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
