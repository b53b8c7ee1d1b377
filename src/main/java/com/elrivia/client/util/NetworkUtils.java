/*
 * Queries ConnectivityManager for the active network. getActiveNetwork returns its NetworkInfo,
 * and isNetConnected reports whether that info exists and is available. On a null context or a
 * missing service, each returns its empty result (null or false) instead of throwing. Both methods
 * are static, so neither needs the shared instance from getInstance.
 */
package com.elrivia.client.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 * @ClassName: NetworkUtils
 */
public class NetworkUtils {

    private static NetworkUtils instance = null;

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }
    /**
     * 获取当前活动的网络信息，没有时返回null
     */

    public static NetworkInfo getActiveNetwork(Context context) {
        NetworkInfo mNetworkInfo = null;
        if (context != null) {
            ConnectivityManager mConnMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnMgr != null) {

                mNetworkInfo = mConnMgr.getActiveNetworkInfo();
            }
        }
        return mNetworkInfo;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetConnected(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo info = connManager.getActiveNetworkInfo();
                // A null NetworkInfo, meaning no active network, yields false.
                result = info != null && info.isAvailable();
            }
        }
        return result;
    }
}
