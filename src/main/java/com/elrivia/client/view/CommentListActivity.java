/*
 * Shows patient comments for the doctor whose id is stored under the preference "id", eight per
 * page. Each load POSTs a URL whose query carries nextPage, pageSize and doctorId. Pull-down
 * reloads from page 0, and pull-up asks for the next page. Code-1 replies replace the list on page
 * 0 and append otherwise. A later page that failed, errored or came back empty steps nextPage
 * back. After each successful HTTP reply, either the list or the empty image is shown, depending
 * on whether any rows remain.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.Api;
import com.elrivia.client.R;
import com.elrivia.client.bean.Comments;
import com.elrivia.client.custom.NoScrollListView;
import com.elrivia.client.http.GsonHttpResponseHandler1;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.GsonUtil;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.adapter.CommentlistAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends Activity {


    /**
     * Comment rows handed to CommentlistAdapter; changed only in onSuccess, followed by
     * notifyDataSetChanged.
     */
    List<Comments.ObjectBean> object = new ArrayList<>();

    /**
     * Zero-based page index sent as nextPage; zero also means the reply replaces the list.
     */
    int nextPage = 0;
    int pageSize = 8;

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.contentlist)
    NoScrollListView contentlist;
    @Bind(R.id.swipe_listView1)
    PullToRefreshScrollView swipeListView1;
    CommentlistAdapter adapter;
    @Bind(R.id.empty_gl)
    ImageView emptyGl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setText("患者评价");

        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onSuccess uses adapter, which initData creates, so the reply to this first request has
        // to arrive after initData has run.
        firstpage();
        initData();

    }

    /**
     * Attaches the adapter over object and wires pull-down to firstpage and pull-up to nextpage.
     */
    private void initData() {
        adapter = new CommentlistAdapter(this, object);
        contentlist.setAdapter(adapter);
        swipeListView1
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase refreshView) {
                        firstpage();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase refreshView) {
                        nextpage();
                    }

                });
    }

    /**
     * Resetting to 0 makes a code-1 reply clear the list before adding rows.
     */
    private void firstpage() {
        nextPage = 0;
        getinfo();
    }

    /**
     * For example, 0 becomes 1; if that page fails or is empty it drops back to 0.
     */
    private void nextpage() {
        nextPage++;
        getinfo();
    }

    private void getinfo() {
        // The query is built by concatenation, e.g. nextPage=1&pageSize=8&doctorId=<stored id> for
        // the second page.
        HttpUtil.getClient().post(Api.ip+"/health/health/v2_0/comments/findDoctorServiceCommentsList?nextPage=" + nextPage
                + "&pageSize=8&doctorId=" + PreferencesUtils.getString("id"), new GsonHttpResponseHandler1(this,
                new JsonResponseInter() {
                    @Override
                    public void onSuccess(int statusCode, String successJson) {
                        DevLog.e("----------:" + successJson);
                        // Ends the pull indicator before parsing, so it stops whatever the reply
                        // contains.
                        swipeListView1.onRefreshComplete();
                        Comments comments = GsonUtil.parseJsonWithGson1(successJson, Comments.class);
                        if (comments.code == 1) {
                            // Cleared only with the new first page, so a failed refresh keeps the
                            // rows shown.
                            if(nextPage==0){
                                object.clear();
                            }
                            object.addAll(comments.getObject());
                            adapter.notifyDataSetChanged();
                        }
                        // A later page that failed or came back empty is asked for again.
                        if ((comments.code != 1 || comments.getObject().isEmpty()) && nextPage > 0)
                            nextPage--;
                        // The empty image appears only when no rows remain, for example after a
                        // page-0 code-1 reply with an empty list.
                        if (object.size() > 0) {
                            swipeListView1.setVisibility(View.VISIBLE);
                            emptyGl.setVisibility(View.GONE);
                        } else {
                            emptyGl.setVisibility(View.VISIBLE);
                            swipeListView1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errJson) {
                        DevLog.e("######" + errJson);
                        swipeListView1.onRefreshComplete();
                        // For example, pulling up from 1 to 2 and failing returns to 1, so the
                        // next pull-up retries page 2; page 0 is never made negative.
                        if (nextPage > 0)
                            nextPage--;
                    }
                }));
    }


}
