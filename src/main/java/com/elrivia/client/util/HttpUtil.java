/*
 * Holds one shared AsyncHttpClient, configured once in the static block, and refreshes its headers
 * on each getClient call. Each call sets an Accept header and adds x-auth-token when AuthConfig
 * has a non-empty token, removing the header otherwise. After 14 days from the stored login time,
 * it clears the token and login time and drops the header. If no network is available it shows a
 * toast, but it returns the client anyway.
 */
package com.elrivia.client.util;

import com.elrivia.client.Gapplication;
import com.loopj.android.http.AsyncHttpClient;

import java.util.Date;

/** 
 * HttpClient封装 
 * @ClassName: HttpUtil 
 *  
 */
public class HttpUtil {

    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(10000); // 设置超时时间
        // Redirects are not followed, so 3xx responses reach the callers' handlers.
        client.setEnableRedirects(false);
        client.setMaxConnections(20);
    }

    private HttpUtil() {
    }

    public static AsyncHttpClient getClient() {
        client.addHeader(
                "Accept",
                "image/jpeg, image/png, image/gif, application/json, application/xml,audio/*,*/*");
        String token = Gapplication.getInstance().getAuthConfig().getToken();
        if (token != null && !"".equals(token)) {
            client.addHeader("x-auth-token", Gapplication.getInstance()
                    .getAuthConfig().getToken());
        } else {
            client.removeHeader("x-auth-token");
        }
        // This is 14 days in milliseconds: 14*24*60*60*1000 = 1,209,600,000. That still fits in an
        // int before it is widened to long.
        long adtoDestroyHXAccount = 14 * 24 * 60 * 60 * 1000;

        if (Gapplication.getInstance().getAuthConfig().getLoginTime() > 0
                && (new Date().getTime()
                - Gapplication.getInstance().getAuthConfig()
                .getLoginTime()) > adtoDestroyHXAccount) {

            // 登录时间超过14天，清除本地保存的登录时间和token
            Gapplication.getInstance().getAuthConfig().removeLoginTime();
            Gapplication.getInstance().getAuthConfig().removeToken();
            client.removeHeader("x-auth-token");
        }
        if (!NetworkUtils.isNetConnected(Gapplication.getInstance())) {
            ToastUtil.getInstance().show(Gapplication.getInstance(),
                    "当前网络不可");
        }
        return client;
    }

}
