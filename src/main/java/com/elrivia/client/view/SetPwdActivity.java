/*
 * Screen for changing the account password with an SMS code sent to a phone number. The number
 * comes from the stored "pheonenum" preference, or from the "phone" intent extra when that
 * preference is empty. Tapping the check button calls getcode. When the server accepts, a MyThread
 * countdown starts, and the handler updates the button label each second. Submit validates the
 * inputs locally, then check() verifies the code with the server and only then calls updatepwd()
 * to send the new password. The fields time and reset are shared between the UI thread and the
 * countdown thread, and onDestroy zeroes time to end the countdown.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.Api;
import com.elrivia.client.Gapplication;
import com.elrivia.client.MainActivity;
import com.elrivia.client.R;
import com.elrivia.client.http.GsonHttpResponseHandler;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.util.CommonUtils;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetPwdActivity extends Activity {
    /**
     * Phone number used for every request on this screen. Set once in onCreate.
     */
    String number;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.checknum)
    EditText checknum;
    @Bind(R.id.check)
    TextView check;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.pwd1)
    EditText pwd1;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Seconds left in the resend countdown; MyThread counts it down from 60, which is set when a
     * countdown starts.
     */
    volatile int time = 60;
    /**
     * True while a new code may be requested; false from the tap until the countdown finishes
     * (or the request fails), so repeated taps send no extra requests.
     */
    boolean reset = true;
    /**
     * Raw "phone" intent extra. Only used when no stored number exists.
     */
    String phonestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        ButterKnife.bind(this);
        number = PreferencesUtils.getString(this, "pheonenum");
        phonestr = getIntent().getStringExtra("phone");
        // An empty or missing stored number falls back to the intent extra, which also becomes
        // number for later requests.
        if (number != null && !number.equals("")) {
            phone.setText("验证码将发送到手机：" + number);
        } else {
            phone.setText("验证码将发送到手机：" + phonestr);
            number = phonestr;
        }
        textView.setText("修改密码");
        reuturnimg.setVisibility(View.VISIBLE);
        reuturnimg.setImageResource(R.drawable.fhu);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset gate lets only the first tap send a request. Later taps do nothing
                // until getcode fails or the countdown ends.
                if (reset) {
                    reset = false;
                    getcode(number);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is rejected here. The code is not trimmed, so input of only
                // spaces passes and is sent as typed.
                if (checknum.getText().toString() == null || checknum.getText().toString().equals("")) {
                    ToastUtils.showShort("请输入验证码！");
                    return;
                }

                // A password of only spaces passes this check but trims to length 0, so the length
                // check below rejects it.
                if (pwd.getText().toString() == null || pwd.getText().toString().equals("")) {
                    ToastUtils.showShort("请输入密码！");
                    return;
                }
                // Length and match are checked on the trimmed values, which are what is saved.
                if (pwd.getText().toString().trim().length() < 6) {
                    // Example: "abc12" trims to 5 characters and stops here, so no request is
                    // sent.
                    ToastUtils.showShort("密码不能小于6位！");
                } else if (!pwd.getText().toString().trim().equals(pwd1.getText().toString().trim())) {
                    ToastUtils.showShort("密码输入不一致！");
                } else {
                    // Reached only when the code is non-empty and the trimmed passwords are at
                    // least 6 characters and equal.
                    check();
                }
            }
        });


    }

    // Query values are URL-encoded so characters like '&' or '+' reach the server intact
    private static String encode(String value) {
        // A null value stays null, and string concatenation then puts the text "null" into the
        // URL.
        if (value == null) {
            return null;
        }
        try {
            // Example: "a&b" becomes "a%26b", so '&' cannot start a new query parameter.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Verifies the typed code against the server before any password change. Mobile and code go in
     * the query string, and only the code is encoded. A server code of "1" leads to updatepwd().
     * Any other code shows the server's text, and parse errors are only logged.
     */
    public void check() {

        {
            HttpUtil.getClient().post(Api.checknum + "?mobile=" + number + "&code=" + encode(checknum.getText().toString()), new GsonHttpResponseHandler(this, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String successJson) {
                    DevLog.e("----------:" + successJson);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(successJson);
                        // The server text is read from "object" before the code is compared. If
                        // the "object" key is absent, the JSON exception ends this path silently,
                        // even when code is "1".
                        String message = obj.getString("object");
                        if (!obj.getString("code").equals("1")) {
                            ToastUtils.showShort(message);
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // Runs only after the verification succeeded. Any exception thrown while
                        // starting the second request is swallowed.
                        updatepwd();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(int statusCode, String errJson) {
                    // Failure is only logged, and the user gets no message.
                    DevLog.e("######" + errJson);
                }
            }));
        }
    }

    /**
     * Sends the mobile, the untrimmed code and the trimmed new password as form parameters. The
     * trimmed password is the same value that the submit checks validated.
     */
    private void updatepwd() {

        RequestParams params = new RequestParams();
        params.add("mobile", number);
        params.add("code", checknum.getText().toString());
        params.add("newPwd", pwd.getText().toString().trim());
        {
            HttpUtil.getClient().post(Api.repwd, params, new GsonHttpResponseHandler(this, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String successJson) {
                    DevLog.e("----------:" + successJson);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(successJson);
                        String message = obj.getString("message");
                        if (obj.getString("code").equals("1")) {
                            // When CommonUtils.checkstr rejects the stored token the user is sent
                            // to LoginActivity1, otherwise to MainActivity. The screen finishes in
                            // both cases.
                            if (!CommonUtils.checkstr(PreferencesUtils.getString("token"))) {
                                Intent intent = new Intent(SetPwdActivity.this, LoginActivity1.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SetPwdActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            // A non-"1" code leaves the user on this screen with the server's
                            // message.
                            ToastUtils.showShort(message);
                        }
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
    }

    /**
     * Type 7 is sent as a fixed query parameter. The countdown starts only after the server
     * answers code "1"; any other answer lets the button request a code again.
     */
    public void getcode(String id) {
        // No '?' is added here, so the query text follows Api.getcode directly. Type 7 is appended
        // after the mobile number, which is not encoded.
        HttpUtil.getClient().post(Api.getcode + "mobile=" + id + "&type=7", new GsonHttpResponseHandler(this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(successJson);
                    String message = obj.getString("message");
                    if (obj.getString("code").equals("1")) {
                        // time is restored to 60 before each new thread, because a finished
                        // countdown leaves it at 0.
                        time = 60;
                        new Thread(new MyThread()).start();
                    } else {
                        reset = true;
                        ToastUtils.showShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed frees the button, just as a rejected request
                    // does.
                    reset = true;
                }

            }

            @Override
            public void onFailure(int statusCode, String errJson) {
                DevLog.e("######" + errJson);
                // Network failure also re-enables the button. Otherwise it would stay locked with
                // no countdown running.
                reset = true;
            }
        }));
    }

    /**
     * Posts the consumer id and stores the "object" field of the reply as the token in the
     * application's auth config. It then opens MainActivity and finishes. A parse error or a
     * failed request leaves the screen open and only logs.
     */
    private void getMyToken(String id) {
        HttpUtil.getClient().post(Api.ip + "/health/health/v2_0/consumer/getRongToken?name=baiwei" + "&consumerId=" + id, new GsonHttpResponseHandler(this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + statusCode);
                try {
                    JSONObject obj = new JSONObject(successJson);
                    String token = obj.getString("object");
                    Gapplication.getInstance().getAuthConfig().setToken(token);
                    Intent intent = new Intent(SetPwdActivity.this, MainActivity.class);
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
     * Runs off the UI thread and only changes the button through handler messages. Starting from
     * 60, it sends 60 messages with time going from 59 down to 0. On the last one the handler
     * resets the label and reset. Leaving the screen sets time to 0, which ends it.
     */
    public class MyThread implements Runnable {

        @Override
        public void run() {
            // reset is cleared again from the worker thread, so the button stays locked for the
            // whole countdown.
            reset = false;
            while (time > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupted sleep still falls through to the decrement, so that tick can
                    // come early.
                    e.printStackTrace();
                }

                time--;
                // Example: when time is 1 it becomes 0, a message is still sent, and the handler
                // sees 0 and restores the label.
                if (time >= 0) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // Reached only after the screen was left (time set to 0 by onDestroy).
                    reset = true;
                }

            }

        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // time is read when the message is handled, not when it was sent, so the label
                    // shows the current count.
                    if (time <= 0) {
                        check.setText("获取验证码");
                        reset = true;
                    } else {
                        check.setText(time + "秒后重发");
                    }
                    break;

            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onDestroy() {
        // time = 0 stops MyThread after its current sleep. Removing all pending messages keeps
        // queued label updates from reaching a destroyed screen.
        time = 0;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
