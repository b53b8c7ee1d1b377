package com.elrivia.client.rong;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host support fragments.
 */
public class BaseActivity1 extends FragmentActivity {
}
