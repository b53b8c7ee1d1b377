/*
 * Lists the child locations of the parent whose id arrives in the intent, loading them 20 at a
 * time with pull-to-refresh paging. initdata posts the current pagenum and parentid, and its
 * handler replaces or extends rows, which the adapter displays. Tapping a row opens
 * HospitalActivity with that row's name. Any result that comes back with data is passed unchanged
 * to this screen's caller before it finishes, so a pick made further down reaches the screen that
 * opened this one.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.Api;
import com.elrivia.client.R;
import com.elrivia.client.custom.NoScrollListView;
import com.elrivia.client.http.GsonHttpResponseHandler1;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.model.Provice;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.GsonUtil;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.view.adapter.ProvinceAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class City2Activity extends Activity {
    @Bind(R.id.listdata)
    NoScrollListView listdata;
    @Bind(R.id.swipe_listView1)
    PullToRefreshScrollView swipeListView1;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    int pagesize=20;
    int pagenum=1;
    /**
     * Shared with ProvinceAdapter, which is told to redraw after each change; positions in rows
     * match the list positions seen in onItemClick.
     */
    List<String> rows=new ArrayList<String>();

    ProvinceAdapter adapter;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setVisibility(View.VISIBLE);
        textView.setText(getIntent().getStringExtra("name"));
        adapter=new ProvinceAdapter(this,rows);
        listdata.setAdapter(adapter);
        id=getIntent().getStringExtra("id");
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(City2Activity.this,HospitalActivity.class);

                it.putExtra("name",rows.get(position));
                startActivityForResult(it,1001);
            }
        });
        initview();
        initdata();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            // Forwards the result code as well as the data, so a caller that branches on
            // resultCode sees the code set by the screen further down.
            setResult(resultCode,data);
            finish();
        }
    }
    public void initview(){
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

    /**
     * pagenum is raised before the request, so after pages 1 and 2 a pull-up asks for pagenum=3. A
     * pull-down resets it to 1, and that reply then replaces rows.
     */
    private void nextpage(){
        pagenum++;
        initdata();
    }
    private void initdata(){
        // The query is built by string concatenation, so an intent without an id extra yields
        // parentid=null in the URL.
        HttpUtil.getClient().post(Api.docip + "md=apitree&up2level=1&object=location&pagenum="+pagenum+"&pagesize=20&parentid="+id, new GsonHttpResponseHandler1(this, new JsonResponseInter() {

            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:"
                        + successJson);
                try {
                    JSONObject json = new JSONObject(successJson);

                    // getString throws when "data" is absent, skipping the list update.
                    json.getString("data");
                    if (json.getString("status").equals("ok")) {
                        // The first page replaces the rows; later pages are appended.
                        if (pagenum == 1) {
                            rows.clear();
                        }
                        Provice provice=GsonUtil.parseJsonWithGson1(successJson,Provice.class);
                        for (Provice.Row row : provice.getData().getRows()) {
                            rows.add(row.getName());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // onRefreshComplete also runs in the catch block and in onFailure, so the pull
                    // indicator is released whether parsing succeeds, throws, or the request
                    // fails.
                    swipeListView1.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeListView1.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String errJson) {

                DevLog.e("######" + errJson);
                swipeListView1.onRefreshComplete();
            }
        }));
    }
}
