/*
 * Shows a doctor's paged list of consultation orders and opens either a chat or a detail screen
 * for a tapped row. onCreate binds the views and starts the first-page request, then initData
 * wires the adapter, row clicks and pull-to-refresh. Pull-down calls firstpage and pull-up calls
 * nextpage, and both funnel into getinfo. getinfo posts the page number, page size and stored
 * doctor id, then merges the reply into the list the adapter reads. The nextPage counter and the
 * object list are the state shared between these calls.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.Gapplication;
import com.elrivia.client.R;
import com.elrivia.client.bean.Iquiry;
import com.elrivia.client.custom.NoScrollListView;
import com.elrivia.client.http.GsonHttpResponseHandler1;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.server.widget.LoadDialog;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.GsonUtil;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.adapter.InquirylistAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiryActivity extends BaseOneActivity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.contentlist)
    NoScrollListView contentlist;
    @Bind(R.id.swipe_listView1)
    PullToRefreshScrollView swipeListView1;
    @Bind(R.id.empty_gl)
    ImageView emptyGl;
    /**
     * The adapter is built over this same list instance, so getinfo must clear and fill it in
     * place; assigning a new list would leave the adapter showing the old rows.
     */
    List<Iquiry.ObjectBean> object = new ArrayList<>();
    InquirylistAdapter adapter;
    /**
     * nextPage is zero-based and is sent as-is; pageSize is fixed at 8 rows per request.
     */
    int nextPage = 0, pageSize = 8;
    String id = null, name, avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        ButterKnife.bind(this);

        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setText("问诊管理");
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request runs before initData creates the adapter, so the reply handler relies on
        // initData having run by the time it calls adapter.notifyDataSetChanged.
        firstpage();
        initData();
    }

    /**
     * Connects to RongIM with the token from the app's auth config. On success it caches the
     * user's name and portrait and opens a private chat. All three outcomes dismiss the loading
     * dialog.
     */
    private void initConnect(final int id, final String name, final String icon) {
        RongIM.connect(Gapplication.getInstance().getAuthConfig().getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() { LoadDialog.dismiss(InquiryActivity.this); }
            @Override
            public void onSuccess(String s) {
                LoadDialog.dismiss(InquiryActivity.this);
                // The chat user id is the numeric id with "-c" appended, the same form used for
                // row clicks and on the detail screen, so all of them reach the same conversation.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(id + "-c", name, Uri.parse(icon)));
                RongIM.getInstance().startPrivateChat(InquiryActivity.this, id + "-c", name);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) { LoadDialog.dismiss(InquiryActivity.this); }
        });
    }

    private void initData() {
        adapter = new InquirylistAdapter(InquiryActivity.this, object);
        contentlist.setAdapter(adapter);
        contentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the "图文咨询" service goes straight to chat. "电话咨询" and "视频问诊" open the detail
                // screen, and any other service name does nothing because of the return below.
                if (!object.get(position).getServiceName().equals("图文咨询")) {

                    if (object.get(position).getServiceName().equals("电话咨询")){

                        // The extras are read back by key in InquityLogDeAvtivity, which reads
                        // "id" with getIntExtra and the rest as strings. Keys and value types must
                        // stay in step, or the detail screen gets 0 or null.
                        Intent   mIntent=new Intent(InquiryActivity.this,InquityLogDeAvtivity.class);
                        mIntent.putExtra("title","电话咨询");
                        mIntent.putExtra("id",  object.get(position).getConsumerId());
                        mIntent.putExtra("age",  object.get(position).getAge());
                        mIntent.putExtra("icon",  object.get(position).getIcon());
                        mIntent.putExtra("statestr",  object.get(position).getOrderStatusDesc());
                        mIntent.putExtra("sex",  object.get(position).getSex());
                        mIntent.putExtra("name",  object.get(position).getConsumerName());
                        mIntent.putExtra("time", object.get(position).getReservationTime());
                        mIntent.putExtra("disb", object.get(position).getSickDescription());
                        // The detail screen casts this extra back to List<String>, so the pictures
                        // list has to be serializable.
                        mIntent.putExtra("pics",(Serializable) object.get(position).getPictures());
                        startActivity(mIntent);
                    }else  if (object.get(position).getServiceName().equals("视频问诊")){

                        Intent   mIntent=new Intent(InquiryActivity.this,InquityLogDeAvtivity.class);
                  // Carries the same extras as the phone branch; only the title differs.
                  mIntent.putExtra("title","视频问诊");
                        mIntent.putExtra("id",  object.get(position).getConsumerId());
                        mIntent.putExtra("statestr",  object.get(position).getOrderStatusDesc());
                        mIntent.putExtra("age",  object.get(position).getAge());
                        mIntent.putExtra("icon",  object.get(position).getIcon());
                        mIntent.putExtra("sex",  object.get(position).getSex());
                        mIntent.putExtra("name",  object.get(position).getConsumerName());
                        mIntent.putExtra("time", object.get(position).getReservationTime());
                        mIntent.putExtra("disb", object.get(position).getSickDescription());
                        mIntent.putExtra("pics",(Serializable) object.get(position).getPictures());
                        startActivity(mIntent);
                    }

                    return;
                }
                // A null icon is passed as a null portrait rather than parsed; otherwise the icon
                // string is parsed into a Uri.
                if (object.get(position).getIcon() == null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(object.get(position).getConsumerId() + "-c", object.get(position).getConsumerName(), null));
                    RongIM.getInstance().startPrivateChat(InquiryActivity.this, object.get(position).getConsumerId() + "-c", object.get(position).getConsumerName());
                } else {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(object.get(position).getConsumerId() + "-c", object.get(position).getConsumerName(), Uri.parse(object.get(position).getIcon())));
                    RongIM.getInstance().startPrivateChat(InquiryActivity.this, object.get(position).getConsumerId() + "-c", object.get(position).getConsumerName());
                }

            }
        });

        // OnRefreshListener2 gives separate callbacks for the two pull directions, which map onto
        // reloading page 0 and fetching the next page.
        swipeListView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                firstpage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                nextpage();
            }
        });
    }

    /**
     * Resets paging; getinfo clears the list for the reply when nextPage is 0, so a pull-down
     * replaces rather than appends.
     */
    private void firstpage() {
        nextPage = 0;
        getinfo();
    }

    /**
     * Advances the page before fetching; getinfo steps it back when that page fails or comes back
     * empty.
     */
    private void nextpage() {
        nextPage++;
        getinfo();
    }

    private void getinfo() {
        // The doctor id is re-read from preferences on every request, not cached from onCreate.
        id = PreferencesUtils.getString("id");

        // Example: on the third pull-up the URL ends "?nextPage=3&pageSize=8&id=" followed by the
        // stored id. Because the values are joined into the string, a null id is sent as the text
        // "null".
        HttpUtil.getClient().post(Api.ip + "/health/health/v2_0/doctor/patientManage?nextPage="
                + nextPage + "&pageSize=" + pageSize + "&id=" +id , new GsonHttpResponseHandler1(this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);
                // The refresh spinner is stopped before the reply is inspected, so it ends
                // whatever the result code is.
                swipeListView1.onRefreshComplete();
                Iquiry inquiry = GsonUtil.parseJsonWithGson1(successJson, Iquiry.class);
                if (inquiry.code == 1) {
                    // Cleared only with the new first page, so a failed refresh keeps the rows.
                    if (nextPage == 0)
                        object.clear();
                    // Later pages append after the rows already shown, and the adapter is told to
                    // redraw the whole list.
                    object.addAll(inquiry.getObject());
                    adapter.notifyDataSetChanged();
                }
                // Example: at nextPage 3 an empty reply drops the counter to 2, so the next
                // pull-up asks for page 3 again. Page 0 is never decremented below zero.
                if ((inquiry.code != 1 || inquiry.getObject().isEmpty()) && nextPage > 0)
                    nextPage--;


                // Visibility follows the total row count, not the size of this reply. An empty
                // later page keeps the list visible, and only an empty first page shows the empty
                // image.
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
                // A failed request leaves the list untouched and only undoes the page advance,
                // matching the success path's step-back.
                if (nextPage > 0)
                    nextPage--;
            }
        }));
    }

}
