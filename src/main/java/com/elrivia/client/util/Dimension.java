/*
 * Converts between dp, sp and pixels, using Screen.getDensity or the scaled density from
 * DisplayMetrics as the factor, then rounding to an integer.
 */
package com.elrivia.client.util;

import android.content.Context;

public class Dimension {
	
	/**
	 * 防止非法调用构造函数
	 */
	private Dimension() {
	}
	
	public static int dp2px(Context context, float dpValue) {
		 float scale = Screen.getDensity(context);
	     // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10dp at
	     // density 2.75 gives 27.5 + 0.5 = 28px.
	     return (int) (dpValue * scale + 0.5f);
	}
	
	public static int px2dp(Context context, float pxValue) {
		float scale = Screen.getDensity(context);
        return (int) (pxValue / scale + 0.5f);
	}
	public static int sp2px(Context context, float spValue) {
		 float scale = context.getResources().getDisplayMetrics().scaledDensity;
	     // Scaled density includes the user's font size setting, unlike dp2px.
	     return (int) (spValue * scale + 0.5f);
	}
	
	public static int px2sp(Context context, float pxValue) {
		// This is the inverse of sp2px: 42px at scaledDensity 3 gives 14 + 0.5, which truncates to
		// 14sp.
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
	}
}
