/*
 * Shows an editable remark for one record, prefilled from the intent's "str" extra, and posts it
 * to Api.docip1 as the doctorcomment field of the doctor_consumer object with the intent's "id".
 * The back arrow opens a full-width confirmation dialog: its quit button closes the screen, and
 * its cancel button closes only the dialog. The save button runs submit. submit checks the text,
 * sends the request through the shared HttpUtil client, and finishes the activity only when the
 * server replies with status "ok".
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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

public class AddDisbActivity extends Activity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.disb)
    EditText disb;

    private TextView quit;
    private TextView cancel;
    /**
     * A new dialog and inflated view are built on every back-arrow tap, so these fields always
     * point to the dialog shown most recently.
     */
    Dialog dialog;
    private View inflate;
    /**
     * Record id read from the intent at the end of onCreate and sent by submit.
     */
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disb);
        ButterKnife.bind(this);
        textView.setText("备注");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ActionSheetDialogStyle gives the dialog its theme, and the view_quit layout
                // provides the quit and cancel buttons looked up below.
                dialog = new Dialog(AddDisbActivity.this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(AddDisbActivity.this).inflate(R.layout.view_quit, null);
                quit = (TextView) inflate.findViewById(R.id.quit);
                cancel = (TextView) inflate.findViewById(R.id.cancel);
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
                WindowManager windowManager = getWindowManager();
                Display d = windowManager.getDefaultDisplay(); //获取屏幕宽、高度
                WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
                // Setting the width to the display width makes the dialog span the screen
                // horizontally. setAttributes is needed for the change to take effect.
                p.width = d.getWidth(); //宽度设置为全屏
                dialogWindow.setAttributes(p); //设置生效
                dialog.show();
                quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed first so its window is closed before the
                        // activity goes away.
                        finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        edit.setText("保存");
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(getResources().getColor(R.color.ctp_title_bg));
        disb.setText(getIntent().getStringExtra("str"));
        // Places the cursor after the prefilled text. The caller must pass a non-null "str" extra,
        // because length() is called on it.
        disb.setSelection(getIntent().getStringExtra("str").length());
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
         id = getIntent().getStringExtra("id");
    }

    public void submit(){
       if(disb.getText().toString()==null||disb.getText().toString().equals("")){
           ToastUtils.showShort("备注不能为空！");
       }
        else{
            RequestParams params = new RequestParams();
            params.add("md", "apisave");
            params.add("object", "doctor_consumer");
            params.add("id", id);
            params.add("id",id);
            // JSONObject.quote escapes the text and wraps it in quotes, so a remark typed as say
            // "hi" becomes {"doctorcomment":"say \"hi\""} and the payload stays valid JSON.
            params.add("jsonstr", "{\"doctorcomment\":" + JSONObject.quote(disb.getText().toString()) + "}");
            HttpUtil.getClient().post(Api.docip1, params, new GsonHttpResponseHandler1(this, new JsonResponseInter() {

                @Override
                public void onSuccess(int responseCode, String json) {
                    DevLog.e("----------:" + json);
                    try {

                        JSONObject jsonobj = new JSONObject(json);
                        // getString throws when status is missing; the catch below handles that
                        // and leaves the screen open.
                        String msg = jsonobj.getString("status");
                        if (msg.equals("ok")) {
                            AddDisbActivity.this.finish();
                        }

                    } catch (Exception e) {e.printStackTrace();}
                }

                @Override
                public void onFailure(int responseCode, String json) {
                    // Failures are only logged, so the user stays on the screen with the text
                    // unchanged.
                    DevLog.e("######" + json);
                }
            }));
        }
    }
}
