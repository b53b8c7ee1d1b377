/*
 * Shows one phone or video consultation from the extras passed by InquiryActivity, and can start a
 * chat with that patient. onCreate binds the views, fills the text fields from the intent and
 * loads up to three pictures with ImageLoader. It then wires the affirm view to open a RongIM
 * private chat and close this screen. No network request is made here.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class InquityLogDeAvtivity extends Activity {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.order_state)
    TextView orderState;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.yuyuetime)
    TextView yuyuetime;
    @Bind(R.id.disb)
    TextView disb;
    @Bind(R.id.p1)
    ImageView p1;
    @Bind(R.id.p2)
    ImageView p2;
    @Bind(R.id.p3)
    ImageView p3;
    @Bind(R.id.pictures)
    LinearLayout pictures;
    @Bind(R.id.lay1)
    LinearLayout lay1;
    @Bind(R.id.affirm)
    TextView affirm;
    String docid;
    /**
     * The patient id from the "id" extra, 0 when the extra is missing or was not put as an int; it
     * forms the chat user id.
     */
    int id;
    /**
     * Resetting the view before loading keeps a slot from showing a stale image while the new one
     * downloads. Both caches let reopening the screen skip re-downloading.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true).cacheOnDisk(true).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiryde);
        ButterKnife.bind(this);
        // The back arrow is made visible explicitly, since this activity does not extend
        // BaseOneActivity like the list screen.
        reuturnimg.setVisibility(View.VISIBLE);

        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getIntExtra("id", 0);
        textView.setText(getIntent().getStringExtra("title"));
        // The extra is cast unchecked to List<String>, relying on InquiryActivity putting a list
        // of URL strings.
        List<String> pics = (List<String>) getIntent().getSerializableExtra("pics");


        final String namestr=   getIntent().getStringExtra("name");
        final String icon=   getIntent().getStringExtra("icon");

        name.setText(getIntent().getStringExtra("name"));
        sex.setText(getIntent().getStringExtra("sex"));
        age.setText(getIntent().getStringExtra("age"));
        yuyuetime.setText(getIntent().getStringExtra("time"));
        disb.setText(getIntent().getStringExtra("disb"));
        orderState.setText(getIntent().getStringExtra("statestr"));

        // Slots are filled by exact size. One picture shows only p1, two show p1 and p2, and three
        // show all three. A list longer than three shows only p1, since neither size test matches.
        if (pics != null && pics.size()>0){
            p1.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(pics.get(0),p1,options);

            if (pics.size()==2){
                p2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(pics.get(1),p2,options);

            }
            if (pics.size()==3){
                p2.setVisibility(View.VISIBLE);
                p3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(pics.get(1),p2,options);
                ImageLoader.getInstance().displayImage(pics.get(2),p3,options);
            }

        }


        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Caches the patient under id + "-c", the same chat id the list screen uses. A
                // null icon becomes a null portrait instead of being parsed.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(id + "-c", namestr, icon == null ? null : Uri.parse(icon)));
                RongIM.getInstance().startPrivateChat(InquityLogDeAvtivity.this, id + "-c", namestr);
              // Finishing after starting the chat means Back from the chat returns to the list,
              // not to this detail screen.
              finish();

            }
        });
    }
}
