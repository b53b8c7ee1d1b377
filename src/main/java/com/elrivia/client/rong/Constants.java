/*
 * Shared string keys, the web app's base address and paths on external storage. The WebView
 * screens build their page URLs from WEBAPP. They keep links under that address in-app and hand
 * all other links to an external viewer.
 */
package com.elrivia.client.rong;

import android.os.Environment;

public class Constants {
	public static final String HOST = "http://app.mall.example";
	/** 网页版医生端地址 */
	public static final String WEBAPP = System.getProperty("elrivia.webapp", "https://203.0.113.10");

	public static final String TOKEN = "token";
	public static final String RONGTOKEN = "rongyuntoken";
	
	public static final String NAME = "name";
	public static final String PHONE = "pheonenum";
	public static final String PWD = "pwd";
	public static final String CUSID = "id";
	public static final String ICON = "icon";
	
	/**
	 * Name of the SharedPreferences file that UserInfoDB opens.
	 */
	public static final String CHAT_CACHE = "user.db";
	public static final String FIRST = "First12";
	public static final String LOGINSTATUS = "status";

	  /**
	   * 保存路径
	   */
	public static final class Path {
	    public static final int MESSAGE_SHOW_VERSION_DIALOG2 = 12;
	
	    public static final int MESSAGE_CANEL_UP_APK = 15;
	    public static final boolean iscanelUp_App = true;
	    /**
	     * Resolved at class load from external storage. Every directory below is built on this
	     * prefix and ends in "/", so file names can be appended directly.
	     */
	    public static final String APP_DIR = Environment.getExternalStorageDirectory() + "/SmartMarket/";
	    public static final String IMAGE_DIR = APP_DIR + "image/";
	    public static final String APK_NAME = "zjweidian.apk";
	    public static final String CAMERA = IMAGE_DIR + "Camera/";
	    public static final String LOG_DIR = APP_DIR + "Log/";
	    public static final String CACHE_DIR = APP_DIR + "cache/";
	    public static final String RECORD = APP_DIR + "record/";
	    public static final String DOWNLOAD = APP_DIR + "download/";
	
	}
	 
}
