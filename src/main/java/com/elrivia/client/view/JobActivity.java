/*
 * Lets the user pick a job title for a department and returns it to the calling screen with result
 * code 1003. onCreate reads the department from the "name" extra and sets up the list. onResume
 * then posts the department and token to the title endpoint and refills the list on each return to
 * the foreground. The last row instead opens AddActivity in type 3 for a custom title.
 * onActivityResult relays the name from a 1011 result back to the caller.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.R;
import com.elrivia.client.bean.Job;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.adapter.JobAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobActivity extends BaseOneActivity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * The adapter reads this same list instance, so getdata clears and refills it in place.
     */
    List<Job.ObjectBean> arr_tree = new ArrayList<>();
    JobAdapter adapter;

    /**
     * The department name is sent as the "department" request parameter and forwarded to
     * AddActivity.
     */
    String dename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        ButterKnife.bind(this);

        dename = getIntent().getStringExtra("name");

        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setText("职称");
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new JobAdapter(JobActivity.this, arr_tree);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the last row opens the screen for adding a custom title
                    if (position == arr_tree.size() -1){
                        Intent intent = new Intent(JobActivity.this, AddActivity.class);
                        intent.putExtra("name", dename);
                        intent.putExtra("type", 3);
                        // The request code is 1011, but onActivityResult tests the result code
                        // instead, so AddActivity has to set result code 1011.
                        startActivityForResult(intent, 1011);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("name", arr_tree.get(position).getName());
                        // The id is returned as a string, built by concatenating tid with "".
                        intent.putExtra("id", arr_tree.get(position).getTid() + "");
                        setResult(1003, intent);
                        finish();
                    }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume also refreshes the list when AddActivity returns, in case a title
        // was added there.
        getdata();
    }

    private void getdata() {
        GsonRequest<Job> request = new GsonRequest<Job>(Api.getpos, Job.class, new Response.Listener<Job>() {
            @Override
            public void onResponse(Job response) {
                // Only a reply with code 1 replaces the rows; any other code leaves the previous
                // list on screen.
                if (response.getCode() == 1) {
                    arr_tree.clear();
                    arr_tree.addAll(response.getObject());
                    adapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            // Network errors are swallowed, so the list keeps whatever rows it already had.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("department", dename);
        params.put("token",PreferencesUtils.getString(JobActivity.this,"token"));
        // Example: 5 * 60 * 1000 gives a 300000 ms (five-minute) timeout, with one retry and a
        // backoff multiplier of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, 1, 1.0f));
        request.setPostParams(params);
        executeRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, as when AddActivity is left with Back, leaves this screen open.
        if (data==null)return;
        if (resultCode == 1011){
            Intent intent = new Intent();
            intent.putExtra("name", data.getStringExtra("name"));
            // Only the name is relayed for a custom title; no "id" extra is returned in this case.
            setResult(1003, intent);
            finish();
        }
    }
}
