/*
 * Shows the user's business card. The profile text and avatar come from a Doc passed in the
 * intent, and a card image is fetched from the server. onCreate binds the views and fills the text
 * and avatar when a Doc is present. It then always calls getcard, which posts the stored token and
 * loads the returned image URL into the card view.
 */
package com.elrivia.client.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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
import com.elrivia.client.bean.BasicBean1;
import com.elrivia.client.bean.Doc;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class MyCardActivity extends BaseOneActivity{
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    int type;
    @Bind(R.id.edit)
    TextView edit;

    @Bind(R.id.photostr)
    ImageView photostr;
    @Bind(R.id.yycard)
    TextView yycard;
    @Bind(R.id.namecard)
    TextView namecard;
    @Bind(R.id.jobcard)
    TextView jobcard;
    @Bind(R.id.carddepart)
    TextView carddepart;
    Doc doc;
    String city,province;
    int tid;
    @Bind(R.id.card)
    ImageView card;
    /**
     * Images are cached in memory only, never on disk, and decoded as RGB_565. That format uses 2
     * bytes per pixel instead of 4, so a 500x500 image takes about 500 KB rather than 1 MB.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView.setText("我的名片");
        // Without a data extra, doc is null and the text fields keep their layout values, but the
        // card request still runs.
        doc= (Doc) getIntent().getSerializableExtra("data");
        if (doc!=null){
            namecard.setText(doc.getObject().getName());
            yycard.setText(doc.getObject().getHospital());
            jobcard.setText(doc.getObject().getPosition());
            carddepart.setText(doc.getObject().getDepartment());
            // The avatar is loaded only for a non-null, non-empty URL; otherwise photostr stays as
            // laid out.
            if (doc.getObject().getIcon()!=null&&!doc.getObject().getIcon().equals("")){
                ImageLoader.getInstance().displayImage(doc.getObject().getIcon(),photostr,options);
            }
        }

getcard();
    }
    /**
     * Posts the token saved in preferences to Api.createmp. On code 1 with a non-empty object,
     * that object is used as an image URL for the card view. Other codes leave the card unchanged
     * with no message, and request failures show a toast.
     */
    public void getcard() {

        GsonRequest<BasicBean1> request = new GsonRequest<BasicBean1>(Api.createmp,
                BasicBean1.class,
                new Response.Listener<BasicBean1>() {
                    @Override
                    public void onResponse(BasicBean1 response) {
                        if (response.code==1){
                            if (response.object!=null&&!response.object.equals("")){
                              ImageLoader.getInstance().displayImage(response.object, card,options);
                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort("获取名片失败！");
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("token", PreferencesUtils.getString(this, "token"));

        // Allows up to 300 000 ms per attempt and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(300 * 1000, 1, 1.0f));//设置超时时间
        request.setPostParams(params);//在params中封装参数
        executeRequest(request);
    }
}
