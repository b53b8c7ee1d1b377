/*
 * Logs a user in with a phone number and password, then fetches a second token before opening the
 * main screen. A tap on login validates the input and calls run, which posts the credentials. On a
 * success code, run stores the returned profile and tokens in preferences and calls getMyToken.
 * getMyToken saves its token into the application's auth config, starts MainActivity and finishes
 * this screen. Other taps open the forget or register screens or toggle password visibility. Back
 * must be pressed twice within two seconds to leave.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.Gapplication;
import com.elrivia.client.MainActivity;
import com.elrivia.client.R;
import com.elrivia.client.bean.Doctor;
import com.elrivia.client.custom.dialog.CustomLoadingDialog;
import com.elrivia.client.http.GsonHttpResponseHandler;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class LoginActivity1 extends BaseOneActivity {


    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.rightimg)
    ImageView rightimg;
    @Bind(R.id.showpwd)
    ImageView showpwd;
    @Bind(R.id.forget)
    TextView forget;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.shownum)
    ImageView shownum;
    /**
     * Records whether the password is shown as plain text. It starts hidden and each tap on
     * shownum flips it.
     */
    boolean show = false;
    private CustomLoadingDialog customLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // ids in it.
        setContentView(R.layout.activity_login1);
        ButterKnife.bind(this);

    }

    @Nonnull
    @OnClick({R.id.login, R.id.forget, R.id.register, R.id.shownum,R.id.reuturnimg})
    void click(View view) {
        switch (view.getId()) {
            case R.id.login:
                try {
                    // Accepts exactly 11 digits: a three-digit prefix from the listed 13x to 18x
                    // families, then eight more digits. For example, 13812345678 matches as 138
                    // plus 12345678, while a 10-digit number or one with surrounding spaces fails.
                    Pattern p = Pattern.compile("^(17[0-9]|13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9])[0-9]{8}$");
                    Matcher m = p.matcher(username.getText().toString());
                    if (!m.matches()) {
                        ToastUtils.showShort("请输入正确手机号！");
                        return;
                    }
                    // Validation checks the raw text, but run sends trimmed values. A password
                    // made only of spaces therefore passes here and reaches the server as an empty
                    // string.
                    if (pwd.getText().toString() == null || pwd.getText().toString().equals("")) {
                        ToastUtils.showShort("请输入密码！");
                        return;
                    }
                    run();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            case R.id.forget:
                Intent intent1 = new Intent(this, ForgetActivity.class);
                startActivity(intent1);
                break;
            case R.id.register:

                Intent intent = new Intent(this, RegisterActivity1.class);
                startActivity(intent);
                break;
            case R.id.shownum:

                // Switching between the visible-password and password input types shows or masks
                // the text. The eye icon is swapped to match, and show stores the new state for
                // the next tap.
                if (show == false) {
                    shownum.setImageResource(R.drawable.yan_icon2);
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    show = true;

                } else {
                    show = false;
                    shownum.setImageResource(R.drawable.yan_icon1);
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                break;
            case R.id.reuturnimg:

                break;
        }
    }

    /**
     * Posts mobile and password to Api.login1 as form parameters and parses the reply into Doctor.
     * Only code 1 continues the login; any other code ends with no message. A transport or parse
     * error shows the wrong-credentials toast.
     */
    public void run() {


        GsonRequest<Doctor> request = new GsonRequest<Doctor>(Api.login1,
                Doctor.class,
                new Response.Listener<Doctor>() {



                    @Override
                    public void onResponse(Doctor response) {

                        if (response.code == 1) {

                            // Tid is joined to an empty string to turn it into text. The same
                            // string goes to getMyToken, so all these preferences are written
                            // before the second request starts.
                            PreferencesUtils.putString("id",  "" + response.getMap().getObject().getTid());
                            PreferencesUtils.putString("name", response.getMap().getObject().getName());
                            PreferencesUtils.putString("icon", response.getMap().getObject().getIcon());
                            PreferencesUtils.putString("pheonenum", response.getMap().getObject().getPhone());
                            PreferencesUtils.putString("token",response.getMap().getToken());
                            PreferencesUtils.putString("rongyuntoken", response.getMap().getObject().getRongcloudToken());
                            getMyToken(""+response.getMap().getObject().getTid());

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort("用户名或密码错误！");
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", username.getText().toString().trim());
        params.put("password", pwd.getText().toString().trim());
        // Waits up to 300 000 ms for a reply and allows one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(300 * 1000, 1, 1.0f));//设置超时时间
        request.setPostParams(params);//在params中封装参数
        executeRequest(request);
    }
    /**
     * Posts the user id to the Rong token endpoint. Only after the reply's object field is stored
     * as the application auth token does it open MainActivity and finish this screen. If the reply
     * lacks object, the exception is printed and the user stays here. A failed request shows a
     * login-failed toast, and the preferences already written by run stay set.
     */
    private void getMyToken(String id) {
        HttpUtil.getClient().post(Api.ip+"/health/health/v2_0/consumer/getRongToken?name=exampleuser&consumerId=" + id, new GsonHttpResponseHandler(LoginActivity1.this, new JsonResponseInter() {

            @Override
            public void onSuccess(int statusCode, String successJson) {
                try {
                    JSONObject jsonObject = new JSONObject(successJson);
                    String token = jsonObject.getString("object");
                    Gapplication.getInstance().getAuthConfig().setToken(token);
                    Intent intent = new Intent(LoginActivity1.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errJson) {
                DevLog.e("######" + errJson);
                ToastUtils.showShort("登录失败");
            }
        }));
    }
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime=0;
    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isExit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last hint only shows the hint again and restarts
            // the window. Example: with a hint recorded at t, a second press at t+1500 gives a gap
            // of 1500. That press sends the com.finish broadcast and finishes this activity.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再次点击退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent();
                intent.setAction("com.finish");
                sendBroadcast(intent);
                finish();
            }
            // Back key-down events are consumed in both branches, while all other keys go to the
            // superclass.
            isExit = true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return isExit;
    }
}
