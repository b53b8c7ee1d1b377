/*
 * Keeps process-wide state. onCreate stores the running instance in a static field, creates the
 * session user store, builds an AuthConfig over the private "auth" preferences, and initialises
 * the image loader with its default configuration. Other code reaches the login credentials
 * through getInstance().getAuthConfig(), and getInstance() returns null until onCreate has run.
 */
package com.elrivia.client;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elrivia.client.db.UserInfoDB;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存登录凭证，初始化图片加载
 */
public class Gapplication extends Application {

    private static Gapplication instance;
    /**
     * 会话用户信息（网页登录时保存）
     */
    public UserInfoDB userdb;
    private AuthConfig authConfig;

    public static Gapplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userdb = new UserInfoDB(this);
        authConfig = new AuthConfig(getSharedPreferences("auth", Context.MODE_PRIVATE));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public AuthConfig getAuthConfig() {
        return authConfig;
    }

    /**
     * 登录凭证：token 与登录时间保存在 SharedPreferences 中，重启后仍然有效
     */
    public static class AuthConfig {
        private static final String TOKEN = "authtoken";
        private static final String LOGIN_TIME = "logintime";
        private final SharedPreferences sp;

        AuthConfig(SharedPreferences sp) {
            this.sp = sp;
        }

        public String getToken() {
            // Returns null when no token has been saved, or after removeToken.
            return sp.getString(TOKEN, null);
        }

        /**
         * 保存 token，同时记录登录时间
         */
        public void setToken(String token) {
            // The token and the time are written in one edit with a synchronous commit, so both
            // are stored together. The time is in wall-clock milliseconds.
            sp.edit().putString(TOKEN, token).putLong(LOGIN_TIME, System.currentTimeMillis()).commit();
        }

        public long getLoginTime() {
            // Returns 0 when no login time is stored, either because none was ever set or because
            // removeLoginTime cleared it.
            return sp.getLong(LOGIN_TIME, 0);
        }

        public void removeLoginTime() {
            // Only the time is removed here. The token stays until removeToken is called
            // separately.
            sp.edit().remove(LOGIN_TIME).commit();
        }

        public void removeToken() {
            sp.edit().remove(TOKEN).commit();
        }
    }
}
