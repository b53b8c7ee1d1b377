/*
 * Shows the income screen. onCreate binds the views, sets the title and back button, then calls
 * initdata. initdata attaches an adapter to the detail list and posts one request to Api.getdetail
 * with the stored token. A successful response fills the balance, income and close-account texts,
 * appends its detail rows to the list the adapter already holds, and tells the adapter to redraw.
 */
package com.elrivia.client.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.elrivia.client.bean.Account;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;
import com.elrivia.client.view.adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountActivity extends BaseOneActivity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.rightimg)
    ImageView rightimg;
    @Bind(R.id.balence)
    TextView balence;
    @Bind(R.id.income)
    TextView income;
    @Bind(R.id.lose)
    TextView lose;
    @Bind(R.id.detaillist)
    ListView detaillist;
    AccountAdapter accountAdapter;
    /**
     * The same list instance is handed to AccountAdapter; the response adds rows to it rather than
     * replacing it.
     */
    List<Account.MapBean.DetailBean> detailBeen=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        textView.setText("我的收入");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initdata();
    }

    private void initdata() {
        // The adapter is attached before the request, so the list shows empty until the response
        // arrives.
        accountAdapter=new AccountAdapter(this,detailBeen);
        detaillist.setAdapter(accountAdapter);
        GsonRequest<Account> request=new GsonRequest<Account>(Api.getdetail, Account.class, new Response.Listener<Account>() {
            @Override
            public void onResponse(Account response) {
                // Any code other than 1 leaves the screen unchanged.
                if(response.code==1){
                    // A null value from the server is shown as an empty string.
                    balence.setText(response.getMap().getBalance()==null?"":response.getMap().getBalance());
                    income.setText(response.getMap().getIncome()==null?"":response.getMap().getIncome());
                    lose.setText(response.getMap().getCloseAccount()==null?"":response.getMap().getCloseAccount());
                    // addAll appends, so each call of initdata adds its rows after any already
                    // listed.
                    detailBeen.addAll(response.getMap().getDetail());
                    accountAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("加载失败！");
            }
        });
        HashMap<String,String> map=new HashMap<>();
        map.put("token", PreferencesUtils.getString(this,"token"));
        // Each attempt may run up to five minutes, with Volley's default retries.
        request.setRetryPolicy(new DefaultRetryPolicy(300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setPostParams(map);
        executeRequest(request);
    }
}
