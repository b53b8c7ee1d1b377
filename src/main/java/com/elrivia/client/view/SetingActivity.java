/*
 * Settings screen that shows the app's version name and routes four rows. Change password opens
 * SetPwdActivity. The clause and about rows open H5Activity with a "type" extra. Logout clears the
 * stored session and goes to the login screen. The rows are bound to click by the generated
 * ViewBinder, and the back image simply finishes the screen.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivia.client.Gapplication;
import com.elrivia.client.R;
import com.elrivia.client.util.ActivityUtil;
import com.elrivia.client.util.PreferencesUtils;

public class SetingActivity extends Activity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.updatepwd)
    LinearLayout updatepwd;
    @Bind(R.id.verson)
    TextView verson;
    @Bind(R.id.clause)
    LinearLayout clause;
    @Bind(R.id.about)
    LinearLayout about;
    @Bind(R.id.quit)
    TextView quit;

    /**
     * versionCode of the installed app, filled in as a side effect of getAppVersion.
     */
    int code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            savedInstanceState.getString("aa");// 取出数据
        }
        try {
            // If the package lookup throws, the version label keeps whatever text the layout gives
            // it.
            verson.setText(getAppVersion("com.elrivia.client"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setVisibility(View.VISIBLE);
        textView.setText("设置");
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Reads the package info of this application's own package name and returns its versionName.
     * The versionCode is stored in code as it goes.
     */
    public String getAppVersion(String packname) throws PackageManager.NameNotFoundException {
        PackageManager pManager = getPackageManager();
        PackageInfo packageInfo = pManager.getPackageInfo(getApplication().getPackageName(), 0);
        String version = packageInfo.versionName;
        code = packageInfo.versionCode;
        return version;
    }

    @OnClick({R.id.updatepwd, R.id.clause, R.id.about, R.id.quit})
    void click(View view) {

        // The id of the tapped view picks the destination. Ids not listed here do nothing.
        switch (view.getId()) {

            case R.id.updatepwd:
                Intent intent = new Intent(this, SetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.clause:
                Intent clause = new Intent(this, H5Activity.class);
                // The same H5Activity serves both pages. The "type" extra, "clause" here and
                // "about" below, is what differs.
                clause.putExtra("type", "clause");
                startActivity(clause);
                break;
            case R.id.about:
                Intent about = new Intent(this, H5Activity.class);
                about.putExtra("type", "about");
                startActivity(about);
                break;
            // Logout sets each stored session key to null and drops the in-memory auth token
            // before going to login.
            case R.id.quit:
                PreferencesUtils.putString("id", null);
                PreferencesUtils.putString("name", null);
                PreferencesUtils.putString("icon", null);
                PreferencesUtils.putString("pheonenum", null);
                PreferencesUtils.putString("pwd", null);
                PreferencesUtils.putString("token", null);
                PreferencesUtils.putString("rongyuntoken", null);
                Gapplication.getInstance().getAuthConfig().removeToken();
                ActivityUtil.getInstance().leftToRightActivity(this, LoginActivity1.class);
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The "aa" entry is written before super, so it is part of the bundle that super saves.
        outState.putString("aa", "123");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The restored bundle may be null, so it is checked before the "aa" entry is read.
        if (savedInstanceState != null) {
            savedInstanceState.getString("aa");// 取出数据
        }
        super.onRestoreInstanceState(savedInstanceState);

    }
}
