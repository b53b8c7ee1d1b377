/*
 * First step of password recovery: the user enters a phone number, which is checked locally. If it
 * passes, the number goes to SetPwdActivity as the "phone" extra. The back arrow and the next
 * button both go through click, which the view binder wires up.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivia.client.R;
import com.elrivia.client.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码1
 */
public class ForgetActivity extends Activity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.login)
    TextView login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget1);
        ButterKnife.bind(this);
        textView.setText("忘记密码");
        reuturnimg.setVisibility(View.VISIBLE);
        reuturnimg.setImageResource(R.drawable.fhu);
    }

    /**
     * Both ids are routed here; the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.login, R.id.reuturnimg})
    void click(View v) {
        switch (v.getId()) {
            case R.id.login:
                gonext();
                break;
            case R.id.reuturnimg:
                finish();
                break;
        }
    }

    private void gonext() {
        // Requires exactly 11 digits: a three-digit prefix from the listed 13x, 14x, 15x, 17x and
        // 18x groups, followed by eight more digits. For example, 13812345678 matches through
        // 13[0-9], while any 10-digit entry fails.
        Pattern p = Pattern.compile("^(17[0-9]|13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9])[0-9]{8}$");
        Matcher m = p.matcher(username.getText().toString());
        if (!m.matches()) {
            ToastUtils.showShort("请输入正确手机号！");
            return;
        } else {
            Intent intent = new Intent(this, SetPwdActivity.class);
            intent.putExtra("phone", username.getText().toString());
            startActivity(intent);
        }
    }

}
