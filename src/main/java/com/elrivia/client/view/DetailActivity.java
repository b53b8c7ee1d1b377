/*
 * Shows one patient's details and opens a chat with that patient. onCreate binds the views and
 * wires the back arrow. When the launching Intent carries a "cid" extra, it calls getinfo, which
 * posts to the server and fills name, sex, age, photo and remark from the Patient2 reply. That
 * response stays in patient, and the send-message handler reads it later to register the patient's
 * name and icon with RongIM before starting a private chat. The description row passes its current
 * text on to AddDisbActivity.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.Api;
import com.elrivia.client.R;
import com.elrivia.client.bean.Patient1;
import com.elrivia.client.bean.Patient2;
import com.elrivia.client.http.GsonHttpResponseHandler1;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.GsonUtil;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class DetailActivity extends Activity{
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.patientimg)
    ImageView patientimg;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.disblayout)
    LinearLayout disblayout;
    @Bind(R.id.disb)
    TextView disb;
    @Bind(R.id.sendmsg)
    TextView sendmsg;
    /**
     * Used for every image load on this screen: downloaded photos go into the memory and disk
     * caches and are decoded as RGB_565, which takes 2 bytes per pixel instead of the 4 of
     * ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
            .build();// 构建完成
    /**
     * Assigned only when getinfo parses a response; the send-message handler reads the name and
     * icon from it once its code is 1.
     */
    Patient2 patient;
    /**
     * cid is the patient id from the Intent and the base of the chat user id; dcid (the "docid"
     * extra, the doctor_consumer row id) is forwarded to AddDisbActivity under the "id" key.
     */
    String cid,dcid;
    Patient1 patient1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must run after setContentView so the @Bind fields can be found in the inflated layout;
        // every view use below depends on it.
        ButterKnife.bind(this);
        textView.setText("患者详情");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a "cid" extra no request is made and the detail views keep their layout
        // defaults.
        cid=getIntent().getStringExtra("cid");
        dcid=""+getIntent().getIntExtra("docid",0);
        if (cid!=null){
            getinfo();
        }
        disblayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DetailActivity.this,AddDisbActivity.class);
                // The editor receives the description exactly as it is currently shown, together
                // with dcid.
                intent.putExtra("str",disb.getText().toString());
                intent.putExtra("id",dcid);
                startActivity(intent);
            }
        });
        sendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat ids carry a role suffix: the patient is cid plus "-c" (cid "42" becomes
                // "42-c") and the signed-in doctor is the stored "id" plus "-d". A null or empty
                // icon is passed as a null Uri instead of being parsed. Until a reply with code 1
                // has filled patient there is no one to chat with, and the tap does nothing.
                if(patient==null||patient.code!=1){
                    return;
                }
                if(patient.getObject().getIcon()!=null&&!patient.getObject().getIcon().equals("")){
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(cid+"-c",patient.getObject().getName(),Uri.parse(patient.getObject().getIcon())));
                }else {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(cid+"-c",patient.getObject().getName(),null));
                }
                // The doctor's own entry is built from the PreferencesUtils keys "id", "name" and
                // "icon" and is refreshed before each chat, so RongIM shows the current profile.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(PreferencesUtils.getString(getApplicationContext(), "id") + "-d", PreferencesUtils.getString(getApplicationContext(), "name"), Uri.parse(PreferencesUtils.getString(getApplicationContext(), "icon"))));
                // Opens the conversation under the same "-c" id just cached, titled with the
                // patient's name.
                RongIM.getInstance().startPrivateChat(DetailActivity.this, cid + "-c", patient.getObject().getName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getinfo(){
        // The id travels as a query parameter appended to the URL, not in a POST body;
        // GsonHttpResponseHandler1 hands the raw JSON text to the callbacks below.
        HttpUtil.getClient().post(Api.ip+"/health/health/v2_0/consumer/findUserById?id="+cid,new GsonHttpResponseHandler1(this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);
                patient = GsonUtil.parseJsonWithGson1(successJson,Patient2.class);
                // Code 1 marks success; any other code leaves every view unchanged.
                if(patient.code==1){
                    name.setText(patient.getObject().getName());
                    // Only a non-empty icon URL is loaded, so otherwise patientimg keeps the image
                    // from its layout.
                    if(patient.getObject().getIcon()!=null&&!patient.getObject().getIcon().equals("")){
                        ImageLoader.getInstance().displayImage(patient.getObject().getIcon(), patientimg, options);
                    }
                    sex.setText(patient.getObject().getSex());
                    age.setText(patient.getObject().getAge());
                    disb.setText(patient.getObject().getDoctorcomment());
                }

            }

            @Override
            public void onFailure(int statusCode, String errJson) {
                // On failure no view changes; the error body is only logged.
                DevLog.e("######" + errJson);
            }
        }));
    }
}
