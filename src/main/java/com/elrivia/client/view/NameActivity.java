/*
 * Edits the user's name and saves it to the server. onCreate reads the record id and mode from the
 * intent and wires the save, back and clear controls. Saving a non-empty name calls submit, which
 * posts the name asynchronously. The save handler also returns the name to the caller with result
 * code 1050 and finishes. When the reply reports ok and the mode is 1, submit sets the same result
 * again and finishes.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.Api;
import com.elrivia.client.R;
import com.elrivia.client.http.GsonHttpResponseHandler1;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class NameActivity extends Activity {
    @Bind(R.id.quit1)
    TextView quit1;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.namechange)
    EditText namechange;
    @Bind(R.id.clear)
    ImageView clear;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    String id;
    int type;
    ProgressBar progressBar=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nameactivity);
        ButterKnife.bind(this);
        // cid becomes the id of the record being saved. type defaults to 0 when absent, which
        // skips setting the result in submit's success path.
        id=getIntent().getStringExtra("cid");
        type=getIntent().getIntExtra("type",0);
        textView.setText("修改姓名");
        edit.setText("保存");
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(getResources().getColor(R.color.ctp_title_bg));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set and the activity finishes right after submit starts the
                // request, without waiting for the reply. The name returned to the caller is the
                // untrimmed text, while the server receives the trimmed one.
                if (namechange.getText().toString()!=null&&!namechange.getText().toString().equals("")){
                    submit();
                    Intent intent = new Intent();
                    intent.putExtra("name", namechange.getText().toString());
                    setResult(1050, intent);
                    finish();

                }else {
                    ToastUtils.showShort("不能为空！");
                }
            }
        });
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                namechange.setText("");
            }
        });
    }
//提交信息
    public void submit(){

        RequestParams params = new RequestParams();
        params.add("md","apisave");
        params.add("object","doctor");
        params.add("id",id);
        // JSONObject.quote escapes and wraps the trimmed name, so a name typed as A"B is sent as
        // {"fullname":"A\"B"}. Quotes in the name therefore cannot break the JSON string.
        params.add("jsonstr","{\"fullname\":"+JSONObject.quote(namechange.getText().toString().trim())+"}");


        HttpUtil.getClient().post(Api.docip1, params,new GsonHttpResponseHandler1(NameActivity.this,new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode,String successJson) {
                DevLog.e("----------:"+successJson);
                try {
                    JSONObject jsonObject = new JSONObject(successJson);
                    // The value is discarded. The call only makes a reply without a data key
                    // throw, which lands in the catch and shows the failure toast.
                    jsonObject.getString("data");
                    // Any status other than ok leaves the screen unchanged, with no message.
                    if (jsonObject.getString("status").equals("ok")){

                        if (type==1){
                            Intent intent = new Intent();
                            intent.putExtra("name", namechange.getText().toString());
                            setResult(1050, intent);
                        }



                        finish();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("注册失败");
                }
            }

            @Override
            public void onFailure(int statusCode,String errJson) {
                DevLog.e("######" + errJson);
                ToastUtils.showShort("注册失败");
            }
        }));
    }
}
