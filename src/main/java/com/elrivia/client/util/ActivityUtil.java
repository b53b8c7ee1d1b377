/*
 * Keeps one shared instance that records opened web-page activities in its list and starts other
 * activities with a slide animation.
 */
package com.elrivia.client.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转及小页面（网页页面）记录
 */
public class ActivityUtil {

    private static ActivityUtil instance;

    /**
     * 已打开的小页面
     */
    private final List<Activity> smallActivitys = new ArrayList<Activity>();

    private ActivityUtil() {
    }

    /**
     * Created on the first call; synchronized so two threads calling at once still share one
     * instance.
     */
    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addSmaillActivitys(Activity activity) {
        smallActivitys.add(activity);
    }

    /**
     * 打开 cls 页面，新页面从左侧滑入
     */
    public void leftToRightActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // Must follow startActivity so the animation applies to this start: the new screen slides
        // in from the left while the current one slides out to the right.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
