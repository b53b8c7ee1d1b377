/*
 * Sets up a shared screen frame. onCreate shows the head layout; initview looks up its body
 * container, title and back image; addbody inflates a subclass layout into that body. addbody
 * depends on initview having run, since body is null before it. executeRequest hands Volley
 * requests to RequestManager together with this activity.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elrivia.client.R;
import com.elrivia.client.http.request.RequestManager;

public class BaseActivity extends Activity implements ViewInterface {

    ImageView reuturnimg;
    LinearLayout  body;
    TextView textView,edit;
    ImageView rightimg,quit1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.head);
        initview();
        ButterKnife.bind(this);
    }
    @Override
    public void initview(){
        body=(LinearLayout)findViewById(R.id.body);
        textView=(TextView)findViewById(R.id.textView);
        reuturnimg=(ImageView)findViewById(R.id.reuturnimg);
    }
    public void executeRequest(Request request) {
        RequestManager.addRequest(request, this);
    }
    @Override
    public void addbody(int layout){
        View.inflate(this, layout, body);
    }
}
