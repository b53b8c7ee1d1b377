/*
 * Stand-in for RongCloud IMKit's ConversationListFragment: the real SDK is not served. A support
 * Fragment whose ListView, built in code, lists the conversations the stand-in RongIM has opened
 * (title and peer name, most recent first); tapping one opens that conversation again.
 */
package io.rong.imkit.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {

    private List<Conversation> conversations = new ArrayList<Conversation>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Each row shows only the title and the peer name, with no portrait, last message, time or
        // unread count, all of which IMKit's own conversation list shows.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                TextView title = new TextView(parent.getContext());
                title.setTextSize(16);
                row.addView(title);
                row.addView(new TextView(parent.getContext()));
            }
            Conversation c = conversations.get(position);
            ((TextView) row.getChildAt(0)).setText(c.getConversationTitle());
            ((TextView) row.getChildAt(1)).setText(RongConversationActivity.peerName(
                    c.getConversationType(), c.getTargetId(), c.getConversationTitle()));
            return row;
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            conversations = RongIM.getInstance().getConversationList();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ListView list = new ListView(getActivity());
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = conversations.get(position);
                RongIM.getInstance().startConversation(getActivity(), c.getConversationType(),
                        c.getTargetId(), c.getConversationTitle());
            }
        });
        conversations = RongIM.getInstance().getConversationList();
        RongIM.getInstance().registerObserver(observer);
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().unregisterObserver(observer);
        super.onDestroyView();
    }
}
