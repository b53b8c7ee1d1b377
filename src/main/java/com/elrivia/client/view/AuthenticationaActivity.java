/*
 * Collects a name, hospital, department and job through pick screens and posts each choice to the
 * server as soon as it comes back. Taps land in click, which either starts a picker for a result
 * or, for affirm, sets ju and calls submit. onActivityResult stores the returned values in the
 * String fields and text views, then sends them with submit, updatedepart or updatejob. The
 * hospital name in yname must be set before the department picker may open, and the department in
 * pdepart is handed to the job picker. Every request carries the token read from preferences and
 * is queued through executeRequest.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.R;
import com.elrivia.client.bean.Depart;
import com.elrivia.client.bean.Doc;
import com.elrivia.client.bean.Job;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.Qiniutil;
import com.elrivia.client.util.ToastUtils;

import java.util.HashMap;

public class AuthenticationaActivity extends BaseOneActivity {

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.docname)
    TextView docname;
    @Bind(R.id.yyname)
    TextView yyname;
    @Bind(R.id.yylay)
    LinearLayout yylay;
    @Bind(R.id.departname)
    TextView departname;
    @Bind(R.id.yydepart)
    LinearLayout yydepart;
    @Bind(R.id.job)
    TextView job;
    @Bind(R.id.yyjob)
    LinearLayout yyjob;
    @Bind(R.id.affirm)
    TextView affirm;
    @Bind(R.id.jump)
    TextView jump;

    /**
     * id, yname, pdepart, depart and jobid are filled only by onActivityResult and stay null until
     * the matching picker returns data. cid comes from the launching intent and is passed on to
     * NameActivity and Authentication2Activity.
     */
    String id;
    String cid;
    String yname;
    String pdepart;
    String depart;
    String jobid;
    // 1 once the user confirmed; a successful submit then opens the next step
    int ju=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentiction);
        ButterKnife.bind(this);
        textView.setText("医生认证");
        // sure defaults to false when the extra is absent, which selects the second remark text.
        boolean sure=getIntent().getBooleanExtra("sure", false);
        cid=getIntent().getStringExtra("cid");
        if(sure){
            remark.setText("认证成功");
        }else{
            remark.setText("注册成功，请继续完善资料");
        }
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }
    /**
     * Receives taps on six views. jump opens Authentication2Activity straight away without sending
     * anything, while affirm opens it only after submit's server reply reports success.
     */
    @OnClick({R.id.jump,R.id.affirm,R.id.docname,R.id.yylay,R.id.yydepart,R.id.yyjob
    })
    void click(View view){

        switch (view.getId()){
            case R.id.jump:

                Intent it1 = new Intent(this,Authentication2Activity.class);
                it1.putExtra("cid", cid);
                it1.putExtra("type", 1);
                startActivity(it1);

                break;
            case R.id.affirm:
                ju=1;
                submit();

                break;
            case R.id.docname:
                Intent it4 = new Intent(this,NameActivity.class);
                it4.putExtra("cid", cid);
                it4.putExtra("type", 1);
                startActivityForResult(it4, 1050);
                break;
            case R.id.yylay:
                Intent it = new Intent(this,ProvinceActivity.class);
                startActivityForResult(it, 1001);

                break;
            case R.id.yydepart:
                // The department picker is keyed by the hospital name, not its id, so it stays
                // closed with a toast until a hospital result has set yname.
                if(yname==null||yname.equals("")){
                    ToastUtils.showShort("请先选择医院");
                }else {
                    Intent it2 = new Intent(this,DepartmentActivity.class);
                    it2.putExtra("id", yname);
                    startActivityForResult(it2, 1002);
                }
                break;
            case R.id.yyjob:
                Intent it3 = new Intent(this,JobActivity.class);
                // pdepart is still null here if no department has been picked, and that null is
                // passed on as the name extra.
                it3.putExtra("name", pdepart);
                startActivityForResult(it3, 1003);
                break;
            default:
                break;
        }

    }
    /**
     * Posts the name shown in docname, the hospital name shown in yyname and an icon path from a
     * new Qiniutil to Api.updateinfo. Each of these goes in only when its text is non-empty, while
     * the token is always sent. Called from affirm and after the hospital and name pickers return.
     */
    public void submit(){
        Qiniutil qiniutil=new Qiniutil();



        GsonRequest<Doc> jsonRequest = new GsonRequest<Doc>(
                Api.updateinfo,
                Doc.class,
                new Response.Listener<Doc>() {
                    @Override
                    public void onResponse(Doc data) {
                        // Only code 1 counts as success; failures and network errors are shown
                        // in a toast.
                        if(data.getCode()==1){
                            // ju is never cleared, so after one tap on affirm every later
                            // successful submit also opens Authentication2Activity, including the
                            // submits started by onActivityResult.
                            if(ju==1){
                                Intent it = new Intent(AuthenticationaActivity.this,Authentication2Activity.class);
                                it.putExtra("cid", cid);
                                it.putExtra("type", 1);
                                startActivity(it);
                            }
                        }else{
                            ToastUtils.showShort("修改失败！");
                        }


                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showShort("修改失败！");
                    }

                }
        );
        HashMap<String,String> hashMap = new HashMap<String, String>();
        if(docname.getText().toString()!=null&&!docname.getText().toString().equals("")) {
            hashMap.put("name", docname.getText().toString());
        }
        if(yyname.getText().toString()!=null&&!yyname.getText().toString().equals("")) {
            hashMap.put("region", yyname.getText().toString());
        }
        if(qiniutil.getpath()!=null&&!qiniutil.getpath().equals("")) {
            hashMap.put("icon", qiniutil.getpath());
        }
        hashMap.put("token", PreferencesUtils.getString(this, "token"));

        // Volley waits 300000 ms (five minutes) for the first attempt and allows one retry. With
        // backoff 1.0 the retry's timeout grows by 300000 × 1.0, to 600000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        jsonRequest.setPostParams(hashMap);
        executeRequest(jsonRequest);
    }
    /**
     * Sends the job text currently shown to Api.getpos together with the token. A reply with code
     * 1 changes nothing on screen; any other code, or a network error, shows the failure toast.
     */
    private void updatejob(){

        GsonRequest<Job> jsonRequest = new GsonRequest<Job>(
                Api.getpos,
                Job.class,
                new Response.Listener<Job>() {
                    @Override
                    public void onResponse(Job data) {
                        if(data.getCode()==1){

                        }else{
                            ToastUtils.showShort("修改失败！");
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showShort("修改失败！");
                    }

                }
        );
        HashMap<String,String> hashMap = new HashMap<String, String>();
        hashMap.put("name",job.getText().toString());
        hashMap.put("token", PreferencesUtils.getString(this, "token"));

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        jsonRequest.setPostParams(hashMap);
        executeRequest(jsonRequest);
    }
    /**
     * Sends the picked sub-department, its parent department and the hospital name to
     * Api.getdepart. Any field not yet picked is put into the map as null.
     */
    private void updatedepart(){

        GsonRequest<Depart> jsonRequest = new GsonRequest<Depart>(
                Api.getdepart,
                Depart.class,
                new Response.Listener<Depart>() {
                    @Override
                    public void onResponse(Depart data) {
                        if(data.code==1){

                        }else{
                            ToastUtils.showShort("修改失败！");
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showShort("修改失败！");
                    }

                }
        );
        HashMap<String,String> hashMap = new HashMap<String, String>();
        hashMap.put("childDepartment",depart);
        hashMap.put("department",pdepart);
        hashMap.put("hospital",yname);
        hashMap.put("token", PreferencesUtils.getString(this, "token"));

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        jsonRequest.setPostParams(hashMap);
        executeRequest(jsonRequest);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a picker closed with back, are ignored. The branches test
        // resultCode, not requestCode, so each picker's result code chooses the action. Code 1001
        // sets the hospital and resubmits, 1002 sets the department, 1003 sets the job, 1004
        // closes this screen and 1050 sets the name.
        if(data!=null){
            if(resultCode==1001){
                id = data.getStringExtra("id");
                yname=data.getStringExtra("name");
                yyname.setText(data.getStringExtra("name"));
                submit();
            }else if(resultCode==1002){
                pdepart=data.getStringExtra("pdepart");
                depart=data.getStringExtra("depart");
                departname.setText(data.getStringExtra("depart"));
                updatedepart();

            }else if(resultCode==1003){
                jobid = data.getStringExtra("id");
                job.setText(data.getStringExtra("name"));
                updatejob();
            }else if(resultCode==1004){
                finish();
            }else if(resultCode==1050){
                docname.setText(data.getStringExtra("name"));
                submit();
            }
        }

    }
}
