/*
 * Lets the user type a group name and save it as a new group. The save button calls addgroup.
 * addgroup checks the name with CommonUtils.checkstr, posts the stored token and the name to
 * Api.addgroup through the base activity's executeRequest, and closes the screen when the reply's
 * code is 1. The clear icon empties the name field, and the back arrow closes the screen without
 * saving.
 */
package com.elrivia.client.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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
import com.elrivia.client.bean.BasicBean;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.CommonUtils;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;

import java.util.HashMap;

public class AddPManageActivity extends BaseOneActivity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.namechange)
    EditText namechange;
    @Bind(R.id.clear)
    ImageView clear;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.textView)
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        textView.setText("添加分组");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPManageActivity.this.finish();
            }
        });
        edit.setText("保存");
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(getResources().getColor(R.color.ctp_title_bg));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addgroup();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                namechange.setText("");
            }
        });

    }

    private void addgroup() {
        // checkstr decides what counts as valid. When it rejects the text, a toast is shown and no
        // request is sent.
        if (CommonUtils.checkstr(namechange.getText().toString()) == false) {

            ToastUtils.showShort("请填写组名！");
        } else {
            GsonRequest<BasicBean> request = new GsonRequest<BasicBean>(Api.addgroup, BasicBean.class,
                    new Response.Listener<BasicBean>() {
                        @Override
                        public void onResponse(BasicBean response) {
                            // Only code 1 closes the screen. Any other code, and any network
                            // error, leaves the typed name in place with no message.
                            if (response.code == 1) {
                             finish();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("token", PreferencesUtils.getString("token"));
            map.put("groupName",namechange.getText().toString());
            // The first attempt may wait 300000 ms (five minutes) before Volley retries with its
            // default retry count and backoff multiplier.
            request.setRetryPolicy(
                    new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The token and group name are set as POST parameters before executeRequest, so they
            // are sent with the request.
            request.setPostParams(map);

            executeRequest(request);
        }
    }


}
