/*
 * Lets the user edit an introduction (disb) and a specialty text (good) and post them. onCreate
 * binds the views and fills both fields from the "str" and "str1" intent extras. It also sets up
 * the back image to open a confirm dialog whose quit button closes the screen, and the 保存 label to
 * call submit. submit rejects an empty field, then posts both texts with the stored token to
 * Api.checkdoc. The response listener closes the screen or shows a toast.
 */
package com.elrivia.client.view;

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

public class UpdateActivity extends BaseOneActivity {
    private TextView quit, cancel;
    /**
     * dialog, quit, cancel and inflate are rebuilt on every tap of the back image; the button
     * listeners read the dialog field, so they dismiss the newest dialog.
     */
    Dialog dialog;
    private View inflate;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.disb)
    EditText disb;
    @Bind(R.id.good)
    EditText good;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_data);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout; if the order were swapped, the fields would stay null and the next line would
        // throw.
        ButterKnife.bind(this);
        textView.setText("个人介绍");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built from the view_quit layout on each tap, in the
                // ActionSheetDialogStyle theme.
                dialog = new Dialog(UpdateActivity.this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(UpdateActivity.this).inflate(R.layout.view_quit, null);
                quit = (TextView) inflate.findViewById(R.id.quit);
                cancel = (TextView) inflate.findViewById(R.id.cancel);
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
                WindowManager m = UpdateActivity.this.getWindowManager();
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                // Stretches the dialog to the full width of the default display; without
                // setAttributes on the next line, the changed params would not reach the window.
                p.width = d.getWidth();

                dialogWindow.setAttributes(p);
                dialog.show();
                quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed before finish, so its window is not left open
                        // when the activity goes away.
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
        // A prefilled field is shown only when checkstr accepts the extra; setSelection puts the
        // cursor after the last character, e.g. at 12 for a 12-character text.
        if (CommonUtils.checkstr(getIntent().getStringExtra("str"))) {
            disb.setText(getIntent().getStringExtra("str"));

            disb.setSelection(getIntent().getStringExtra("str").length());
        }
        if (CommonUtils.checkstr(getIntent().getStringExtra("str1"))) {
            good.setText(getIntent().getStringExtra("str1"));
            good.setSelection(getIntent().getStringExtra("str1").length());
        }
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submit();

            }
        });
        // Stores the "id" extra; it is read after the listeners are set up.
        id = getIntent().getStringExtra("id");
    }

    /**
     * The introduction is checked first, so when both fields are empty only the introduction toast
     * appears and nothing is sent.
     */
    public void submit() {
        if (disb.getText().toString() == null || disb.getText().toString().equals("")) {
            ToastUtils.showShort("简介不能为空！");
        } else if (good.getText().toString() == null || good.getText().toString().equals("")) {
            ToastUtils.showShort("擅长不能为空！");
        } else {
            // The request is built with both listeners before its params are added; the outcome
            // arrives later on the listeners, not in submit.
            GsonRequest<BasicBean> request = new GsonRequest<BasicBean>(
                    Api.checkdoc, BasicBean.class, new Response
                    .Listener<BasicBean>() {

                @Override
                public void onResponse(BasicBean response) {
                    // The screen closes only when the server returns code 1. Any other code, and
                    // any network error, leaves it open with a toast.
                    if (response.code == 1) {
                        UpdateActivity.this.finish();
                    } else {
                        ToastUtils.showShort(response.message);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtils.showShort("保存失败！");
                }
            });
            // The keys introduction, goodAt and token are the form fields sent in the POST body;
            // the token comes from the saved preferences.
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("introduction", disb.getText().toString());//个人简介
            params1.put("goodAt", good.getText().toString());//擅长
            params1.put("token", PreferencesUtils.getString(this, "token"));
            // The first attempt waits 300000 ms (300 s). The one retry's timeout grows by the 1.0
            // multiplier to 600000 ms, so a dead connection can hold the screen for about 15
            // minutes before the error toast.
            request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
            request.setPostParams(params1);
            // Hands the request to executeRequest from BaseOneActivity; both fields are read once,
            // at this point.
            executeRequest(request);
        }

    }
}
