/*
 * One shared instance posts the saved token to Api.manager and, from the groups in the reply,
 * reports each one whose tid matches groupId as a Rong Group with an empty portrait Uri. The reply
 * comes later through Volley, so it goes to whichever listener is set at that moment, and network
 * errors are dropped silently.
 */
package com.elrivia.client.rong;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.bean.Patienter;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.http.request.RequestManager;
import com.elrivia.client.util.PreferencesUtils;

import java.util.HashMap;

import io.rong.imlib.model.Group;

/**
 * 根据分组 id 从服务器获取群组名字
 */
public class GroupInfoEngine {

    /**
     * Built on the first getInstance call; contexts passed later are ignored.
     */
    private static GroupInfoEngine instance;
    private final Context context;
    /**
     * A single listener: setting it replaces the previous one, so callers share it.
     */
    private GroupInfoListeners mListener;

    private GroupInfoEngine(Context context) {
        // The application context keeps the long-lived instance from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static GroupInfoEngine getInstance(Context context) {
        if (instance == null) {
            instance = new GroupInfoEngine(context);
        }
        return instance;
    }

    public void setmListener(GroupInfoListeners listener) {
        this.mListener = listener;
    }

    public void startEngine(final String groupId) {
        GsonRequest<Patienter> request = new GsonRequest<Patienter>(Api.manager, Patienter.class, new Response.Listener<Patienter>() {
            @Override
            public void onResponse(Patienter response) {
                // Nothing is reported unless code is 1, a group list exists and a listener is set.
                if (response.code != 1 || response.getMap().getGroup() == null || mListener == null) {
                    return;
                }
                for (Patienter.MapBean.GroupBean group : response.getMap().getGroup()) {
                    // tid is compared as text, "" + 12 being "12"; two groups with that tid would
                    // call onResult twice.
                    if (groupId.equals("" + group.getTid())) {
                        mListener.onResult(new Group(groupId, group.getName(), Uri.parse("")));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        // If this value is null, GsonRequest leaves the token out of the body.
        params.put("token", PreferencesUtils.getString(context, "token"));
        request.setPostParams(params);
        RequestManager.addRequest(request, this);
    }

    public interface GroupInfoListeners {
        void onResult(Group info);
    }
}
