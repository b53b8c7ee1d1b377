/*
 * Hosts three tab fragments (a conversation list, a workstation and a profile page), which
 * MainFragmentTabAdapter swaps in a radio group. The activity also acts as RongIM's user info
 * provider. On every resume it sends a logged-out user to the login screen, and otherwise connects
 * to RongIM with the stored token unless already connected. The user's own profile is answered
 * from the local user database. Other users are fetched through UserInfoEngine, whose listener is
 * registered in onCreate and pushes each result into RongIM's cache.
 */
package com.elrivia.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.elrivia.client.rong.BaseActivity1;
import com.elrivia.client.rong.GroupInfoEngine;
import com.elrivia.client.rong.MainFragmentTabAdapter;
import com.elrivia.client.rong.UserInfoEngine;
import com.elrivia.client.server.broadcast.BroadcastManager;
import com.elrivia.client.server.utils.RongGenerate;
import com.elrivia.client.server.widget.LoadDialog;
import com.elrivia.client.util.ActivityUtil;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.IsloginUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtil;
import com.elrivia.client.view.LoginActivity1;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户端Main Activity
 */
public class MainActivity extends BaseActivity1 implements RongIM.UserInfoProvider {

    private MyFragment1 myFragment;
    private Context mContext;
    /**
     * List position is the tab index the adapter and its listener work with, so entries must stay
     * in radio button order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    RadioGroup rg;//选项栏
    MainFragmentTabAdapter adapter = null;
    private WorkstationFragment1 workstationFragment;
    RadioButton rb;
    private ConversationListDynamicFragment patientFragment;//conversationfragment
    private ConversationListFragment mConversationListFragment = null;
    private Conversation.ConversationType[] mConversationsTypes = null;
    /**
     * Time of the last unconfirmed back press in milliseconds. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);
        mContext = this;
        rg = (RadioGroup) findViewById(R.id.main_tabs_container);//选项栏
        rb = (RadioButton) findViewById(R.id.main_btn_find);
        initFragment();
        RongIM.setUserInfoProvider(this, true);
        // Registered in onCreate so the engine listeners exist before RongIM starts asking this
        // provider for profiles.
        setUserInfoEngineListener();
        // only whether a token is stored is logged, never its value
        Log.i("MainActivity", "token-----" + !TextUtils.isEmpty(PreferencesUtils.getString("token")));
        Log.i("MainActivity", "token-----" + !TextUtils.isEmpty(PreferencesUtils.getString("rongyuntoken")));
    }

    private void initViews() {
        BroadcastManager.getInstance(mContext).addAction("SHOW_RED", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        });
    }

    private void initFragment() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
            // Runs before the adapter is built, so this check reaches only the empty listener
            // above, not the adapter's tab switching.
            rb.setChecked(true);//默认选中

        patientFragment = new ConversationListDynamicFragment();
        workstationFragment = new WorkstationFragment1();
        myFragment = new MyFragment1();
        fragments.add(0, patientFragment);
        fragments.add(1, workstationFragment);
        fragments.add(2, myFragment);
        // The adapter receives the fragment list and rg, and shows the chosen fragment inside
        // R.id.layout_contain.
        adapter = new MainFragmentTabAdapter(this, fragments, R.id.layout_contain, rg,0);
        adapter.setOnRgsExtraCheckedChangedListener(new MainFragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                switch (index) {
                    case 0:
                        break;
                    case 1:

                        break;

                    default:
                        break;
                }
            }
        });
    }// 主页的Fragment显示


    @Override
    public void onBackPressed() {
        // Double press to exit. A press at 10000 ms with exitTime 0 differs by more than 2000, so
        // it shows the toast and stores 10000. A second press at 11500 differs by 1500 and ends
        // the process. A press at exactly 12000 also exits, since 2000 is not greater than 2000.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.getInstance().show(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }


    @Override
    protected void onResume() {

        super.onResume();
        if (!IsloginUtil.getInstance().isLogin()) {
            ActivityUtil.getInstance().leftToRightActivity(MainActivity.this, LoginActivity1.class);
            // Returning here skips the RongIM connection until a later resume finds the user
            // logged in.
            return;
        }

        //初始化融云
        initConnect();
        if (IsloginUtil.getInstance().isLogin()) {

        }
    }

    private void initConnect() {
        // Skips connecting when already CONNECTED, so each return to this screen does not
        // reconnect. Every callback dismisses the loading dialog whatever the outcome.
        if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.connect(Gapplication.getInstance().getAuthConfig().getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    LoadDialog.dismiss(mContext);
                }

                @Override
                public void onSuccess(String s) {
                    LoadDialog.dismiss(mContext);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LoadDialog.dismiss(mContext);
                }
            });
        }
    }


    @Override
    public UserInfo getUserInfo(final String targetId) {
        String id = null;
        String name = null;
        String icon = null;
        // If the stored JSON is missing or malformed, id stays null or partly filled and the
        // lookup falls through to the network path below.
        try {
            String userInfoJson = Gapplication.getInstance().userdb.getUserInfo();
            JSONObject obj = new JSONObject(userInfoJson);
            // The own id carries a "-d" suffix, e.g. stored id "42" becomes "42-d", which is what
            // targetId is compared against.
            id = obj.getString("id") + "-d";
            name = obj.getString("fullname");
            icon = obj.getString("avatar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (targetId.equals(id)) {
            UserInfo userInfo = new UserInfo(id, name, Uri.parse(icon));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        } else {
            String userID = null;
            if (targetId != null && targetId.contains("-")) {
                // Strips everything from the first dash, e.g. "17-c" becomes "17", so the engine
                // receives the bare id.
                userID = targetId.substring(0, targetId.indexOf("-"));
            } else {
                userID = targetId;
            }
            DevLog.e("userID:" + userID);
            UserInfoEngine.getInstance(mContext).startEngine(userID);
        }

        // Always returns null. RongIM gets the profile through refreshUserInfoCache instead:
        // immediately for the own user, and for others only once the engine reports back.
        return null;
    }

    public void setUserInfoEngineListener() {
        UserInfoEngine.getInstance(mContext).setListener(new UserInfoEngine.UserInfoListener() {
            @Override
            public void onResult(UserInfo info) {
                if (info != null && RongIM.getInstance() != null) {
                    if (TextUtils.isEmpty(String.valueOf(info.getPortraitUri()))) {
                        info.setPortraitUri(Uri.parse(RongGenerate.generateDefaultAvatar(info.getName(), info.getUserId())));
                    }
                    DevLog.e("SealUserInfoManager getUserInfo from network " + info.getUserId() + " " + info.getName() + " " + info.getPortraitUri());
                    // Re-keys the fetched user with a "-c" suffix, e.g. "17" is cached as "17-c",
                    // matching the id form that getUserInfo stripped before fetching.
                    UserInfo userInfo = new UserInfo(info.getUserId() + "-c", info.getName(), info.getPortraitUri());
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }
        });
        GroupInfoEngine.getInstance(mContext).setmListener(new GroupInfoEngine.GroupInfoListeners() {
            @Override
            public void onResult(Group info) {
                if (info != null && RongIM.getInstance() != null) {
                    DevLog.e("SealUserInfoManager getGroupInfo from network " + info.getId() + " " + info.getName() + " " + info.getPortraitUri());
                    if (TextUtils.isEmpty(String.valueOf(info.getPortraitUri())))
                        info.setPortraitUri(Uri.parse(RongGenerate.generateDefaultAvatar(info.getName(), info.getId())));
                    // Groups are cached under the engine's id as is, with no suffix added.
                    RongIM.getInstance().refreshGroupInfoCache(info);

                }
            }
        });
    }

}
