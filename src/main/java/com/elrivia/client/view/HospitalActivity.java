/*
 * Lets the user pick a hospital from a server list for the province and city passed in, returning
 * the chosen name with result code 1001. The button opens AddActivity to add a hospital. If
 * AddActivity returns result code 1010 with data, that name is passed back the same way. initdata
 * runs from onCreate, every onResume and both pull gestures. The first page replaces rows, which
 * the adapter shares; later pages are appended.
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

/**
 * 选择医院
 */
public class HospitalActivity extends BaseOneActivity {
    @Bind(R.id.listdata)
    NoScrollListView listdata;
    @Bind(R.id.swipe_listView1)
    PullToRefreshScrollView swipeListView1;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.btn)
    TextView btn;

    ProvinceAdapter adapter;
    /**
     * city is read from the "name" extra and province reads the "provice" extra, so
     * callers must use those keys; both are posted as request params.
     */
    String city,province;
    int pagesize=20;
    int pagenum=1;
    /**
     * The same list instance is handed to ProvinceAdapter, so it is only ever cleared and
     * refilled, never replaced.
     */
    List<String> rows=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        btn.setVisibility(View.VISIBLE);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setVisibility(View.VISIBLE);
        textView.setText("选择医院");
        adapter=new ProvinceAdapter(this,rows);
        listdata.setAdapter(adapter);
        city=getIntent().getStringExtra("name");
        province=getIntent().getStringExtra("provice");
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HospitalActivity.this, AddActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                // Request code 1010; onActivityResult checks the result code for 1010, not the
                // request code.
                startActivityForResult(intent,1010);
            }
        });
        listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes rows directly, which holds because this list adds no header or
                // footer.
                intent.putExtra("name", rows.get(position));
                setResult(1001, intent);
                finish();
            }
        });

        // The refresh listener is registered before the first load. onCreate and the following
        // onResume both call initdata, so opening the screen sends two requests.
        initview();
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }

    public void initview() {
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
    private void firstpage(){
        pagenum = 1;
        initdata();
    }

    private void nextpage(){
        pagenum++;
        initdata();
    }
    private void initdata(){
        GsonRequest<Hospital> request=new GsonRequest<Hospital>(Api.gethospital, Hospital.class, new Response.Listener<Hospital>() {
            @Override
            public void onResponse(Hospital response) {
                if(response.code==1) {
                    // 每次请求返回一页：第一页先清空避免重复，之后的页追加
                    if (pagenum == 1) {
                        rows.clear();
                    }
                    rows.addAll(response.getObject());
                    adapter.notifyDataSetChanged();
                }
                // Called for every response, including codes other than 1, so the pull indicator
                // always stops.
                swipeListView1.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure rows keep their previous contents; only the indicator is stopped.
                swipeListView1.onRefreshComplete();
            }
        });
        HashMap<String,String> params=new HashMap<>();
        params.put("city", city);
        params.put("province",province);
        params.put("token", PreferencesUtils.getString(HospitalActivity.this,"token"));
        params.put("pagesize", pagesize + "");
        params.put("pagenum", pagenum + "");
        // 300000 ms timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        request.setPostParams(params);
        executeRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both data and result code 1010; any other return, such as pressing back in
        // AddActivity, leaves this screen open.
        if (data!=null&&resultCode == 1010){
            Intent intent = new Intent();
            intent.putExtra("name", data.getStringExtra("name"));
            setResult(1001, intent);
            finish();
        }
    }
}
