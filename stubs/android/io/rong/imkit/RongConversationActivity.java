/*
 * Stand-in for RongCloud IMKit's conversation screen: the real SDK is not served and there is no
 * messaging engine behind the stand-in. This plain screen, built in code, shows the conversation's
 * title and its peer (the peer's name from RongIM's user-info cache when known, else its id).
 * Started by RongIM.startConversation.
 */
package io.rong.imkit;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongConversationActivity extends Activity {

    static final String EXTRA_TYPE = "conversationType";
    static final String EXTRA_TARGET_ID = "targetId";
    static final String EXTRA_TITLE = "title";

    private TextView peerView;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPeer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        peerView = new TextView(this);
        peerView.setPadding(0, pad, 0, 0);
        root.addView(titleView);
        root.addView(peerView);
        setContentView(root);
        showPeer();
        RongIM.getInstance().registerObserver(observer);
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().unregisterObserver(observer);
        super.onDestroy();
    }

    private void showPeer() {
        peerView.setText("对方：" + peerName(
                Conversation.ConversationType.valueOf(getIntent().getStringExtra(EXTRA_TYPE)),
                getIntent().getStringExtra(EXTRA_TARGET_ID),
                getIntent().getStringExtra(EXTRA_TITLE)));
    }

    /**
     * A private chat's peer is a user, named from the user-info cache (or its id while unknown);
     * a customer-service peer has no user info and goes by the conversation's title.
     */
    public static String peerName(Conversation.ConversationType type, String targetId, String title) {
        if (type == Conversation.ConversationType.CUSTOMER_SERVICE) {
            return title;
        }
        UserInfo info = RongIM.getInstance().getUserInfo(targetId);
        return info != null && info.getName() != null ? info.getName() : targetId;
    }
}
