/*
 * Any FragmentActivity built on this closes itself when a "com.finish" broadcast arrives, for as
 * long as it exists, including while in the background.
 */
package com.elrivia.client.rong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host support fragments; closes when the login screen is left
 * (broadcast "com.finish").
 */
public class BaseActivity1 extends FragmentActivity {

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the pair covers the screen's whole
        // life and the receiver is not left behind after it is gone.
        registerReceiver(finishReceiver, new IntentFilter("com.finish"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
