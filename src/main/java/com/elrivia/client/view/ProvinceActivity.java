/*
 * Lists strings fetched page by page from Api.gethospital and opens CityActivity for the row the
 * user taps. initdata posts the token, page size and page number; pulling down resets to page 1,
 * and that response replaces the list, while pulling up moves to the next page, whose response is
 * appended. The data list is shared by the adapter and the click handler, so a row position
 * indexes it directly. A result that CityActivity returns with an intent is passed on to this
 * screen's caller and the screen closes.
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

public class ProvinceActivity extends BaseOneActivity {

    @Bind(R.id.listdata)
    NoScrollListView listdata;
    @Bind(R.id.swipe_listView1)
    PullToRefreshScrollView swipeListView1;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;

    int pagesize = 20;
    /**
     * One-based page number; a response for page 1 clears the list first.
     */
    int pagenum = 1;

    ProvinceAdapter adapter;
    List<String> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setVisibility(View.VISIBLE);
        textView.setText("省份");
        adapter = new ProvinceAdapter(this, data);
        listdata.setAdapter(adapter);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                // The clicked string is passed to CityActivity as "id".
                intent.putExtra("id", data.get(i));
                startActivityForResult(intent, 1001);
            }
        });
        initview();
        initdata();
    }

    /**
     * The parameter data shadows the list field. A result that carries an intent is forwarded with
     * the same result code and this screen closes, so the choice goes straight back to the caller;
     * a return without an intent leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            setResult(resultCode, data);
            finish();
        }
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

    private void firstpage() {
        pagenum = 1;
        initdata();
    }

    private void nextpage() {
        // The page number moves forward before the request is sent, e.g. after two pull-ups from
        // page 1 the request asks for page 3.
        pagenum++;
        initdata();
    }

    private void initdata() {
        GsonRequest<Hospital> request = new GsonRequest<Hospital>(Api.gethospital, Hospital.class, new Response.Listener<Hospital>() {
            @Override
            public void onResponse(Hospital response) {
                if (response.code == 1) {
                    // Example: page 1 fills the list with up to 20 entries, and page 2 appends up
                    // to 20 more after them.
                    if (pagenum == 1) {
                        data.clear();
                    }
                    data.addAll(response.getObject());
                    adapter.notifyDataSetChanged();
                }
                // The refresh indicator is stopped even when the code is not 1, so the pull
                // gesture does not stay stuck.
                swipeListView1.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the list is left unchanged and only the refresh indicator is
                // stopped.
                swipeListView1.onRefreshComplete();
            }
        });
        HashMap<String, String> params = new HashMap();
        // Unlike the patient screen, this read of the stored token passes the activity as context.
        params.put("token", PreferencesUtils.getString(this, "token"));
        params.put("pagesize", pagesize + "");
        params.put("pagenum", pagenum + "");
        // Timeout of 300000 ms with one retry, the same policy the patient screen uses.
        request.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                1, 1.0f));
        request.setPostParams(params);
        executeRequest(request);
    }
}
