/*
 * Shows a web page chosen by the "type" extra in a WebView with JavaScript and DOM storage
 * enabled, and sets the title to match. With no type, Api.detailinfo loads under the default
 * title. The known types load pages under Api.ip. Any other type loads nothing.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.client.Api;
import com.elrivia.client.R;

/**
 * 网页展示
 */
public class H5Activity extends Activity {
    @Bind(R.id.loadweb)
    WebView loadweb;
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        WebSettings mWebSettings = loadweb.getSettings();
        // Returning true for every URL means the WebView never navigates on its own: tel: links go
        // out as an intent, http and https links reload in this view, and every other scheme is
        // dropped.
        loadweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("tel:"))
                {
                    // ACTION_VIEW hands the tel: URI to whichever app handles it, rather than
                    // placing a call from here.
                    Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                }else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setText("图文问诊");
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String type =getIntent().getStringExtra("type");
        if(type==null){
            loadweb.loadUrl(Api.detailinfo);
        }else if(type.equals("about")){
            textView.setText("关于我们");
            loadweb.loadUrl(Api.ip+"/h5/aboutUs.html");
        }else if(type.equals("user")){
            textView.setText("用户协议");
            loadweb.loadUrl(Api.ip+"/h5/agreement.html");
        }else if(type.equals("clause")){
            textView.setText("服务条款");
            loadweb.loadUrl(Api.ip+"/h5/agreement.html");
        }else if(type.equals("huanjiao")){//患教中心
            textView.setText("患教中心");
            loadweb.loadUrl(Api.ip+"/h5/docH5Page/index.html");
        }else if(type.equals("news")){//新闻热点
            textView.setText("新闻热点中心");
            loadweb.loadUrl(Api.ip+"/h5/docH5Page/article.html");
        }

    }

}
