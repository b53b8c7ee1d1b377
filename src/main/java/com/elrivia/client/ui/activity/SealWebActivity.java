/*
 * A web view screen that takes all its behaviour from RongWebviewActivity and adds nothing to its
 * setup.
 */
package com.elrivia.client.ui.activity;

import android.os.Bundle;

import io.rong.imkit.tools.RongWebviewActivity;

public class SealWebActivity extends RongWebviewActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
