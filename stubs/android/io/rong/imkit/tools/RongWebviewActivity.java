/*
 * Stand-in for RongCloud IMKit's RongWebviewActivity: the real SDK is not served. A plain Activity
 * whose WebView, built in code, loads the address given in its intent (extra "url", else the data
 * Uri); links open inside it.
 */
package io.rong.imkit.tools;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RongWebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url == null && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
