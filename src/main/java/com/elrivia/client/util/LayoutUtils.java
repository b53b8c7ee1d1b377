/*
 * Sizes an ImageView to the full screen width, with a height of that width divided by 3.2.
 * setLinearParams uses LinearLayout params and setRelativeParams uses RelativeLayout params, and
 * the right one must match the view's parent. Both are instance methods.
 */
package com.elrivia.client.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 用于设置大小的工具类
 * <p/>
 */
public class LayoutUtils {
    public void setLinearParams(Context context, ImageView imageView) {

        int screenWidth = Screen.getWidthPixels(context);
        // The cast truncates toward zero: a 1080px-wide screen gives 337.5, which becomes 337px.
        int mHeight = (int) (screenWidth / 3.2);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(screenWidth, mHeight);
        imageView.setLayoutParams(mLayoutParams);
    }


    public void setRelativeParams(Context context, ImageView imageView) {

        int screenWidth = Screen.getWidthPixels(context);
        int mHeight = (int) (screenWidth / 3.2);
        RelativeLayout.LayoutParams mLayoutParams=new RelativeLayout.LayoutParams(screenWidth, mHeight);
        imageView.setLayoutParams(mLayoutParams);
    }

}
