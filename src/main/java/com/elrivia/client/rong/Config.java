/*
 * Mutable static settings for release state, debug output and the scan frame.
 */
package com.elrivia.client.rong;

public class Config {
    public static boolean isAppReleased = false;      //是否是发布版本
    /**
     * These values are computed once when the class initializes, so changing isAppReleased later
     * leaves them unchanged.
     */
    public static boolean isDevLogDisplayOn = !isAppReleased;    //是否显示日志
    public static boolean isDevToastDisplayOn = !isAppReleased; //是否显示Toast
    public static int BORDERDISTANCE = 0; //上边距
    public static int RECTHEIGHT = 500; //取景框高度
    public static boolean isRect = false; //是否显示扫描动画在中心
}
