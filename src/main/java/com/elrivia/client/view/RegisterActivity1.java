/*
 * Drives a doctor sign-up screen: the user enters a phone number, requests an SMS code, types the
 * code and a password, then submits. Submitting is a chain of Volley POSTs: check() verifies the
 * code, its success calls register(), and that success calls run(), which logs in, stores account
 * data in preferences and opens AuthenticationaActivity. Requesting a code goes through getcode()
 * and a background MyThread countdown that posts one tick per second to the main-thread handler.
 * The reset flag keeps taps on check from sending a new request while one is pending or counting
 * down.
 */
package com.elrivia.client.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.Gapplication;
import com.elrivia.client.R;
import com.elrivia.client.bean.BasicBean;
import com.elrivia.client.bean.Doctor;
import com.elrivia.client.bean.register;
import com.elrivia.client.http.GsonHttpResponseHandler;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.model.CommonModel;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterActivity1 extends BaseOneActivity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.rightimg)
    ImageView rightimg;
    @Bind(R.id.editText2)
    EditText editText2;
    @Bind(R.id.checknum)
    EditText checknum;
    @Bind(R.id.check)
    TextView check;
    @Bind(R.id.editText21)
    EditText editText21;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.help)
    TextView help;
    @Bind(R.id.shownum)
    ImageView shownum;
    /**
     * Whether the password field currently shows plain text; it is flipped only by the shownum
     * branch of click.
     */
    boolean show = false;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.xieyi)
    TextView xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        // Runs RegisterActivity1$$ViewBinder to fill the @Bind fields. It must follow
        // setContentView, since every lookup there is required.
        ButterKnife.bind(this);
        textView.setText("医生注册");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        // The back arrow gets its own listener here rather than going through click().
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The agreement box starts checked, so the submit branch's agreement test passes unless
        // the user unchecks it.
        checkBox.setChecked(true);
    }

    @OnClick({R.id.shownum, R.id.xieyi, R.id.check, R.id.submit, R.id.help})
    public void click(View view) {
        // Every clickable bound view shares this method, so the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.shownum:
                if (!show) {
                    shownum.setImageResource(R.drawable.yan_icon2);
                    // The visible-password variation shows the typed characters; the else branch
                    // restores the masked password variation and resets the eye icon.
                    editText21.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    show = true;
                } else {
                    show = false;
                    shownum.setImageResource(R.drawable.yan_icon1);
                    editText21.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.xieyi:
                Intent intent1 = new Intent(RegisterActivity1.this, H5Activity.class);
                intent1.putExtra("type", "user");
                startActivity(intent1);
                break;
            case R.id.check:
                try {
                // Accepts exactly eleven digits whose first three match a listed prefix. For
                // example, "13812345678" matches 13[0-9] with "138" followed by the eight digits
                // "12345678". "12812345678" fails on its prefix, and a ten-digit number fails on
                // length.
                Pattern p = Pattern.compile("^(17[0-9]|13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9])[0-9]{8}$");
                Matcher m = p.matcher(editText2.getText().toString());
                if (m.matches()) {
                    // Clearing reset before getcode() makes later taps do nothing until the
                    // request fails or the countdown reaches zero.
                    if (reset) {
                        reset = false;
                        getcode();
                    }
                } else {
                    ToastUtils.showShort("请输入正确手机号！");
                }} catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.submit:
                // The checks run in order and return at the first gap, so only one toast shows.
                // The phone number is not checked again here.
                if (checknum.getText().toString() == null || checknum.getText().toString().equals("")) {
                    ToastUtils.showShort("请输入验证码！");
                    return;
                } else if (editText21.getText().toString() == null || editText21.getText().toString().equals("")) {
                    ToastUtils.showShort("请输入密码！");
                    return;
                } else if (!checkBox.isChecked()) {
                    ToastUtils.showShort("请同意用户协议！");
                    return;
                } else {
                    // Starts the server chain; nothing is saved on this screen unless every link
                    // reports code 1.
                    check();
                }
                break;
            case R.id.help:
                // Kept in a field so the cancel button's listener can dismiss the same dialog
                // instance.
                dialog = new Dialog(RegisterActivity1.this, R.style.ActionSheetDialogStyle);
                View popView = getLayoutInflater().inflate(R.layout.view_pophone, null);
                TextView quit = (TextView) popView.findViewById(R.id.cancel);
                TextView hujiao = (TextView) popView.findViewById(R.id.boda);
                quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                hujiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String inputStr = "4000000000";
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly rather than opening the dialer with
                        // the number filled in.
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + inputStr);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                dialog.setContentView(popView);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
                dialog.show();
                break;

        }
    }

    Dialog dialog;

    /**
     * Second link of the chain, called only after check() succeeds. It posts the trimmed mobile,
     * code and password to Api.register1. Code 1 moves on to run(), which logs in with the same
     * credentials. Any other code toasts the server's message, and a network or parse error toasts
     * a fixed failure text.
     */
    public void register() {

        GsonRequest<register> request = new GsonRequest<>(
                Api.register1,
                register.class,
                new com.android.volley.Response.Listener<register>() {
                    @Override
                    public void onResponse(register response) {
                        if (response.code == 1) {
                            run();
                        } else {
                            ToastUtils.showShort(response.message);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort("注册失败");
            }
        });

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", editText2.getText().toString().trim());
        params.put("code", checknum.getText().toString().trim());
        params.put("password", editText21.getText().toString().trim());

        // Volley's DefaultRetryPolicy with a 300000 ms timeout, one retry and a backoff multiplier
        // of 1.0. The retry also waits 300000 ms, so an unreachable server can take about ten
        // minutes to reach the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        request.setPostParams(params);

        executeRequest(request);
    }

    /**
     * Last link: it logs in with the trimmed mobile and password that were just registered. Only a
     * response with code 1 does anything; a network error toasts a login-failure text.
     */
    public void run() {

        GsonRequest<Doctor> request = new GsonRequest<>(
                Api.login1,
                Doctor.class,
                new com.android.volley.Response.Listener<Doctor>() {
                    @Override
                    public void onResponse(Doctor response) {
                        if (response.code == 1) {
                            //存储账号
                            PreferencesUtils.putString("id", "" + response.getMap().getObject().getTid());
                            // These preference keys are spelled exactly as other code must read
                            // them, including "pheonenum".
                            PreferencesUtils.putString("icon", response.getMap().getObject().getIcon());
                            PreferencesUtils.putString("name", response.getMap().getObject().getName());
                            PreferencesUtils.putString("pheonenum", response.getMap().getObject().getPhone());
                            PreferencesUtils.putString("token", response.getMap().getToken());
                            PreferencesUtils.putString("rongyuntoken", response.getMap().getObject().getRongcloudToken());
                            // The token from getRongcloudToken is both stored in preferences and
                            // handed to the application's auth config.
                            Gapplication.getInstance().getAuthConfig().setToken(response.getMap().getObject().getRongcloudToken());
                            Intent intent = new Intent(RegisterActivity1.this, AuthenticationaActivity.class);
                            // Passes "sure" as false and the doctor's tid as the string "cid".
                            // Unlike getMyToken, this path leaves the registration screen open
                            // underneath.
                            intent.putExtra("sure", false);
                            intent.putExtra("cid", "" + response.getMap().getObject().getTid());
                            startActivity(intent);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort("登录失败");
            }
        });

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", editText2.getText().toString().trim());
        params.put("password", editText21.getText().toString().trim());

        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        request.setPostParams(params);

        executeRequest(request);


    }

    /**
     * Fetches a token for id through CommonModel, reads its "object" field and sets it on the
     * application's auth config. It then opens AuthenticationaActivity with the same extras as
     * run() and finishes this screen. Failures and unparsable bodies are only logged.
     */
    private void getMyToken(final String id) {


        new CommonModel().getToken(this, id, new GsonHttpResponseHandler(this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);
                try {
                    JSONObject obj = new JSONObject(successJson);
                    String token = obj.getString("object");
                    Gapplication.getInstance().getAuthConfig().setToken(token);
                    Intent intent = new Intent(RegisterActivity1.this, AuthenticationaActivity.class);
                    intent.putExtra("sure", false);
                    intent.putExtra("cid", id);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, String errJson) {
                DevLog.e("######" + errJson);
            }
        }));
    }

    /**
     * First link of the submit chain: it posts the trimmed mobile and code to Api.checknum and
     * calls register() only when the response code is 1.
     */
    public void check() {

        GsonRequest<BasicBean> request = new GsonRequest<>(
                Api.checknum,
                BasicBean.class,
                new com.android.volley.Response.Listener<BasicBean>() {
                    @Override
                    public void onResponse(BasicBean response) {
                        if (response.code == 1) {
                            register();
                        } else {
                            ToastUtils.showShort(response.message);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort("注册失败");
            }
        });

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", editText2.getText().toString().trim());
        params.put("code", checknum.getText().toString().trim());

        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        request.setPostParams(params);

        executeRequest(request);
    }


    public void getcode() {
        // The mobile number goes into the URL untrimmed, together with a fixed type=6. Unlike the
        // other requests, this one uses HttpUtil's client rather than Volley.
        HttpUtil.getClient().post(Api.getcode + "mobile=" + editText2.getText().toString() + "&type=6", new GsonHttpResponseHandler(RegisterActivity1.this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);
                try {
                    JSONObject obj = new JSONObject(successJson);
                    String message = obj.getString("message");
                    String status = obj.getString("code");
                    // getString throws when a key is missing, so a reply without "message", "code"
                    // or "object" lands in the catch, and reset is set back to true there.
                    String object = obj.getString("object");
                    // The code is compared as the string "1". Success restarts the countdown from
                    // 60; any other code, a parse error or a failure sets reset again so the user
                    // can tap once more right away.
                    if (status.equals("1")) {
                        time = 60;
                        new Thread(new MyThread()).start();
                    } else {
                        reset = true;
                        ToastUtils.showShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reset = true;
                }

            }

            @Override
            public void onFailure(int statusCode, String errJson) {
                DevLog.e("######" + errJson);
                reset = true;
            }
        }));
    }

    /**
     * Volatile because the MyThread worker decrements it while the main thread reads it in
     * handleMessage and writes it in onCreate's request callbacks and in onDestroy.
     */
    volatile int time = 60;
    /** True while a new code may be requested: from the tap until the countdown ends, taps send nothing. */
    boolean reset = true;

    /**
     * Counts time down once per second off the main thread and posts a tick message after each
     * decrement; it never touches views itself.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            while (time > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Trace: with time at 1, the thread sleeps, decrements to 0 and posts a final
                // tick. If onDestroy has already set time to 0 during a sleep, the decrement gives
                // -1, the test below skips posting, and the loop ends.
                time--;
                if (time >= 0) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * change check's text.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    check.setText(time + "秒后重发");
                    // The last tick briefly sets the countdown text, then replaces it with the
                    // get-code label and allows a new request.
                    if (time == 0) {
                        check.setText("获取验证码");
                        reset = true;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onDestroy() {
        // Zeroing time makes a running MyThread stop after its current sleep without posting.
        time = 0;
        // Drops ticks already queued, so none reach check's text after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
