/*
 * One shared instance posts to the user lookup URL with the id in the query, reads the reply as
 * Patient2 and hands the listener a Rong UserInfo with the name and portrait. The reply arrives
 * later through the async-http client, so it goes to the listener set at that moment; failures are
 * only logged.
 */
package com.elrivia.client.rong;

import android.content.Context;
import android.net.Uri;

import com.elrivia.client.Api;
import com.elrivia.client.bean.Patient2;
import com.elrivia.client.http.GsonHttpResponseHandler1;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.GsonUtil;
import com.elrivia.client.util.HttpUtil;

import io.rong.imlib.model.UserInfo;

/**
 * 根据用户 id 从服务器获取聊天对象的名字和头像
 */
public class UserInfoEngine {

    private static UserInfoEngine instance;
    private final Context context;
    /**
     * One listener for the shared instance; setListener replaces the previous one.
     */
    private UserInfoListener mListener;

    private UserInfoEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UserInfoEngine getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoEngine(context);
        }
        return instance;
    }

    public void setListener(UserInfoListener listener) {
        this.mListener = listener;
    }

    public void startEngine(final String userId) {
        // userId is appended to the query as is.
        HttpUtil.getClient().post(Api.ip + "/health/health/v2_0/consumer/findUserById?id=" + userId,
                new GsonHttpResponseHandler1(context, new JsonResponseInter() {
                    @Override
                    public void onSuccess(int statusCode, String successJson) {
                        Patient2 patient = GsonUtil.parseJsonWithGson1(successJson, Patient2.class);
                        // Nothing is reported for a reply that fails to parse, a code other than
                        // 1, or no listener.
                        if (patient != null && patient.code == 1 && mListener != null) {
                            String icon = patient.getObject().getIcon();
                            // A missing icon becomes an empty Uri, so Uri.parse never gets null.
                            mListener.onResult(new UserInfo(userId, patient.getObject().getName(),
                                    Uri.parse(icon == null ? "" : icon)));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errJson) {
                        DevLog.e("UserInfoEngine " + errJson);
                    }
                }));
    }

    public interface UserInfoListener {
        void onResult(UserInfo info);
    }
}
