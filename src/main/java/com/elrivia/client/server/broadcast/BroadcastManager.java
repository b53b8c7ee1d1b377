/*
 * Shared instance that registers receivers on the application context, so a registration outlives
 * the screen that made it.
 */
package com.elrivia.client.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 按 action 注册广播接收者
 */
public class BroadcastManager {

    private static BroadcastManager instance;

    private final Context context;

    private BroadcastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    /**
     * 注册 receiver 接收 action 广播
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        // Each call makes a separate registration for one action; a receiver meant for two actions
        // needs two calls.
        context.registerReceiver(receiver, new IntentFilter(action));
    }
}
