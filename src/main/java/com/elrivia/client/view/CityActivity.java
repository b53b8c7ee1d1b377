/*
 * Shows a paged list of city names for the province id passed in the intent. Each load POSTs
 * province, token, pagesize and pagenum to Api.gethospital; page 1 replaces the rows and later
 * pages are appended. Pull-down resets to page 1 and pull-up advances one page. Tapping a city
 * opens HospitalActivity with that name and the province id. Any result carrying data is passed on
 * to this activity's caller, and the screen closes.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.R;
import com.elrivia.client.bean.Hospital;
import com.elrivia.client.custom.NoScrollListView;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.adapter.ProvinceAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends BaseOneActivity {

    /**
     * Rows per page, sent as the string "20" with every request.
     */
    int pagesize = 20;
    /**
     * One-based page number sent as pagenum; the reply handler reads it when the reply arrives, so
     * a value of 1 then means the list is replaced.
     */
    int pagenum = 1;
    /**
     * City names shown by the adapter; the first page replaces them, later pages are appended.
     */
    List<String> rows = new ArrayList<>();
    @Bind(R.id.swipe_listView1)
    PullToRefreshScrollView swipeListView1;

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    ProvinceAdapter adapter;
    @Bind(R.id.listdata)
    NoScrollListView listdata;

    /**
     * Province id from intent extra "id"; sent as "province" and forwarded to HospitalActivity
     * under the key "provice".
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        // Needs setContentView first, since the binder looks the fields up in the inflated layout;
        // before this call every bound field is null.
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setVisibility(View.VISIBLE);
        textView.setText("市区");
        adapter = new ProvinceAdapter(this, rows);
        listdata.setAdapter(adapter);
        id = getIntent().getStringExtra("id");

        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CityActivity.this, HospitalActivity.class);
                // Position indexes rows directly, which holds only while the adapter shows rows in
                // the same order.
                intent.putExtra("name",rows.get(position));
                intent.putExtra("provice",CityActivity.this.id);
                // The request code 1001 is not checked on return; any result with data is relayed.
                startActivityForResult(intent,1001);
            }
        });
        initview();
        initdata();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without data, such as backing out of HospitalActivity, leaves this screen open;
        // with data the result code and intent go unchanged to this activity's caller.
        if(data!=null){
            setResult(resultCode,data);
            finish();
        }
    }

    /**
     * Pull-down calls firstpage and pull-up calls nextpage; both end in initdata.
     */
    public void initview() {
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
     * Resetting to 1 before loading makes the reply clear the old rows.
     */
    private void firstpage() {
        pagenum = 1;
        initdata();
    }

    /**
     * For example, pagenum 1 becomes 2, and the reply is appended after the first 20 rows.
     */
    private void nextpage() {
        pagenum++;
        initdata();
    }

    /**
     * Sends one page request; rows change only in the success listener, and both listeners end the
     * pull-to-refresh animation.
     */
    private void initdata() {
        GsonRequest<Hospital> request = new GsonRequest<Hospital>(Api.gethospital,
                Hospital.class, new Response.Listener<Hospital>() {
            @Override
            public void onResponse(Hospital response) {
                // A reply with any other code leaves rows as they are.
                if(response.code ==1){
                    if (pagenum == 1) {
                        rows.clear();
                    }
                    rows.addAll(response.getObject());
                    adapter.notifyDataSetChanged();
                }
                // Ends the pull indicator whatever the reply's code, as the error path does as
                // well.
                swipeListView1.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeListView1.onRefreshComplete();
            }
        });
        HashMap<String,String> params = new HashMap<>();
        params.put("province",id);
        params.put("token",PreferencesUtils.getString(this,"token"));
        params.put("pagesize", pagesize + "");
        params.put("pagenum", pagenum + "");
        // Five-minute timeout with one retry; under Volley's backoff, the multiplier 1.0 doubles
        // the timeout for the retry to 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(300000,
                1, 1.0f));
        request.setPostParams(params);
        // Hands the built request to BaseOneActivity for dispatch; the listeners above run when it
        // completes.
        executeRequest(request);
    }
}
