/*
 * Stand-in for RongCloud IMKit's RongIM: the real SDK is not served and RongCloud's servers can't
 * be reached here. It does what the app relies on without a messaging engine: connect answers from
 * the token alone, a user-info and group-info cache fed by the app (a user lookup that misses asks
 * the registered provider), and an in-memory list of the conversations opened, each shown by the
 * plain RongConversationActivity and listed by fragment.ConversationListFragment.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM instance = new RongIM();
    private static UserInfoProvider userInfoProvider;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    /** Kept for group conversations; the app opens none, so nothing reads it yet. */
    private final Map<String, Group> groupInfoCache = new HashMap<String, Group>();
    /** Most recently opened first. */
    private final List<Conversation> conversations = new ArrayList<Conversation>();
    private final DataSetObservable changes = new DataSetObservable();
    private ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Answers on the main looper: onTokenIncorrect for an empty token, otherwise onSuccess with the
     * user id. The stand-in server issues tokens as "userId.secret", so the user id is the part
     * before the last dot (the whole token if it has none).
     */
    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    instance.connectionStatus = ConnectionStatus.DISCONNECTED;
                    callback.onTokenIncorrect();
                } else {
                    instance.connectionStatus = ConnectionStatus.CONNECTED;
                    int dot = token.lastIndexOf('.');
                    callback.onSuccess(dot > 0 ? token.substring(0, dot) : token);
                }
            }
        });
        return instance;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    /**
     * The provider is asked for users missing from the cache; what it returns is cached. The
     * stand-in always caches, whatever isCacheUserInfo says.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        changes.notifyChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        groupInfoCache.put(group.getId(), group);
        changes.notifyChanged();
    }

    /**
     * Stand-in plumbing for its screens: the cached user, else what the provider answers (it may
     * answer null and refresh the cache later), else null.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                userInfoCache.put(userId, info);
            } else {
                // the provider may have filled the cache itself before answering null
                info = userInfoCache.get(userId);
            }
        }
        return info;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startCustomerServiceChat(Context context, String customServiceId, String title,
                                         CSCustomServiceInfo customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customServiceId, title);
    }

    /**
     * Puts the conversation at the top of the list and opens its screen. Runs on the main looper,
     * since a web page's JavaScript bridge calls startPrivateChat from its own thread.
     */
    public void startConversation(final Context context, final Conversation.ConversationType type,
                                  final String targetId, final String title) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startConversation(context, type, targetId, title);
                }
            });
            return;
        }
        for (int i = conversations.size() - 1; i >= 0; i--) {
            Conversation c = conversations.get(i);
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                conversations.remove(i);
            }
        }
        conversations.add(0, new Conversation(type, targetId, title));
        changes.notifyChanged();
        Intent intent = new Intent(context, RongConversationActivity.class);
        intent.putExtra(RongConversationActivity.EXTRA_TYPE, type.name());
        intent.putExtra(RongConversationActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(RongConversationActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /** Stand-in plumbing: the conversations opened so far, most recent first. */
    public List<Conversation> getConversationList() {
        return new ArrayList<Conversation>(conversations);
    }

    /** Stand-in plumbing: told when the conversation list or the user/group info changes. */
    public void registerObserver(DataSetObserver observer) {
        changes.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        changes.unregisterObserver(observer);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
