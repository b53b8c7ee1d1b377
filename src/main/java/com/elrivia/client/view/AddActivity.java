/*
 * Lets the user add a hospital, department, sub-department or job title and hands the new name
 * back to the calling screen. The intent's type picks the mode, and with it the hint, the extras
 * that are read and the request submit sends. Pressing save checks the main input, and submit then
 * posts to the matching endpoint with the stored token. On code 1 the activity sets a result code
 * carrying the entered text and finishes. Any type other than 1, 2 or 4 takes the title branch.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.elrivia.client.bean.Job;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.CommonUtils;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;

import java.util.HashMap;

public class AddActivity extends BaseOneActivity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.hosname)
    EditText hosname;
    /**
     * Second input, for the department description; visible only in type 2.
     */
    @Bind(R.id.child)
    EditText child;
    /**
     * Shown only in type 2, together with child.
     */
    @Bind(R.id.tip)
    TextView tips;
    /**
     * Read from the intent. The default 0 sets no title or hint and later falls into the title
     * request in submit.
     */
    int type;//1医院 2科室 3职称 4子科室
    /**
     * Sent only by the type 4 request; defaults to 0.
     */
    int tid;
    /**
     * Hospital name for types 2 and 4; null for other types.
     */
    String hos;
    /**
     * Department sent with a type 3 request.
     */
    String dep;
    /**
     * city and province are read for every type but sent only with a type 1 request.
     */
    String city;
    String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hosname serves as the main input in every mode.
        setContentView(R.layout.activity_addhos);
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type=getIntent().getIntExtra("type",0);
        tid=getIntent().getIntExtra("tid",0);
        city=getIntent().getStringExtra("city");
        province=getIntent().getStringExtra("province");
        if(type==1){
            textView.setText("添加医院");
            hosname.setHint("请输入医院名字");
        }else if(type==2){
            hos=getIntent().getStringExtra("hospital");
            textView.setText("添加科室");
            hosname.setHint("请输入科室:例如：内科");
            // Type 2 is the only mode that shows the description field and its tip.
            child.setVisibility(View.VISIBLE);
            tips.setVisibility(View.VISIBLE);
        }else if(type==4){
            hos=getIntent().getStringExtra("hospital");
            textView.setText("添加科室");
            hosname.setHint("请输入科室");
        }else if(type==3){
            dep=getIntent().getStringExtra("name");
            textView.setText("添加职称");
            hosname.setHint("请输入职称");
        }
        // The header's right-hand text acts as the save button in every mode.
        edit.setText("保存");
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(Color.parseColor("#3aa350"));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed main input is checked here; type 2 checks its description field
                // as well inside submit.
                if(!hosname.getText().toString().trim().equals("")&&hosname.getText().toString()!=null) {
                    submit();
                }else{
                    ToastUtils.showShort("重新输入");
                }
            }
        });
    }
    public void submit(){

        // Each branch posts to its own endpoint and, on code 1, returns its own result code: 1010
        // for a hospital, 1050 for a department, 1011 for a title.
        if(type==1){
            GsonRequest<BasicBean> request = new GsonRequest<>(
                    Api.gethospital,
                    BasicBean.class,
                    new Response.Listener<BasicBean>() {
                        @Override
                        public void onResponse(BasicBean response) {
                            if(response.code==1){
                                Intent intent=new Intent();
                                // Returns the trimmed text the user typed, not a value from the
                                // response.
                                intent.putExtra("name",hosname.getText().toString().trim());
                                setResult(1010,intent);
                                finish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort("添加失败");
                        }
                    });
            HashMap<String, String> map = new HashMap();
            map.put("hospital", hosname.getText().toString().trim());
            map.put("city", city);
            map.put("province", province);
            map.put("token", PreferencesUtils.getString(this, "token"));
            // 300000 ms lets each attempt run up to five minutes before Volley retries, using its
            // default count and backoff.
            request.setRetryPolicy(new DefaultRetryPolicy(300000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setPostParams(map);
            executeRequest(request);

        }else if(type==2){
            // Both fields are checked before any request; the first that fails shows its toast,
            // and nothing is sent.
            if(!CommonUtils.checkstr(hosname.getText().toString().trim())){
                ToastUtils.showShort("请输入科室");
            }else if(!CommonUtils.checkstr(child.getText().toString().trim())){
                ToastUtils.showShort("请输入科室描述");
            }else {
                GsonRequest<BasicBean> request = new GsonRequest<>(
                        Api.getdepart,
                        BasicBean.class,
                        new Response.Listener<BasicBean>() {
                            @Override
                            public void onResponse(BasicBean response) {
                                if(response.code==1){
                                    Intent intent=new Intent();
                                    // The depart extra carries the description from child, not the
                                    // name from hosname.
                                    intent.putExtra("type","sub");
                                    intent.putExtra("depart",child.getText().toString().trim());
                                    setResult(1050,intent);
                                    finish();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ToastUtils.showShort("添加失败");
                            }
                        });
                HashMap<String, String> map = new HashMap();
                map.put("childDepartment", child.getText().toString().trim());
                // hos is null when the intent had no hospital extra.
                map.put("hospital", hos);
                map.put("department", hosname.getText().toString().trim());
                map.put("token", PreferencesUtils.getString(this, "token"));
                request.setRetryPolicy(new DefaultRetryPolicy(300000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                request.setPostParams(map);
                executeRequest(request);
            }
        }else if(type==4) {
            GsonRequest<BasicBean> request = new GsonRequest<>(
                    Api.getdepart,
                    BasicBean.class,
                    new Response.Listener<BasicBean>() {
                        @Override
                        public void onResponse(BasicBean response) {
                            if(response.code==1){
                                Intent intent=new Intent();
                                intent.putExtra("type","sub");
                                // Unlike type 2, this result carries the main input as the
                                // department.
                                intent.putExtra("depart",hosname.getText().toString().trim());
                                setResult(1050,intent);
                                finish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort("添加失败");
                        }
                    });
            HashMap<String, String> map = new HashMap();
            map.put("hospital", hos);
            map.put("childDepartment", hosname.getText().toString().trim());
            // tid is sent as text, so a missing extra sends "0".
            map.put("tid", tid+"");
            map.put("token", PreferencesUtils.getString(this, "token"));
            request.setRetryPolicy(new DefaultRetryPolicy(300000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setPostParams(map);
            executeRequest(request);
        }else{
            // Also reached for type 0 or any other unknown type, in which case dep is null because
            // no name extra was read.
            GsonRequest<Job> request = new GsonRequest<>(
                    Api.getpos,
                    Job.class,
                    new Response.Listener<Job>() {
                        @Override
                        public void onResponse(Job response) {
                            if(response.getCode()==1){
                                Intent intent=new Intent();
                                intent.putExtra("name",hosname.getText().toString().trim());
                                setResult(1011,intent);
                                finish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showShort("添加失败");
                        }
                    });
            HashMap<String, String> map = new HashMap();
            map.put("name",  hosname.getText().toString().trim());
            map.put("department", dep);
            map.put("token", PreferencesUtils.getString(this, "token"));
            request.setRetryPolicy(new DefaultRetryPolicy(300000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setPostParams(map);
            executeRequest(request);
        }
    }
}
