/*
 * Shows the web app's login page in a WebView and finishes once a chat token is stored. The page
 * calls TokenInterface.getToken with a JSON user-info string. The "id" in that string is used to
 * request a token through CommonModel. The "object" field of the reply is then saved in the
 * application's auth config.
 */
package com.elrivia.client.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrivia.client.Gapplication;
import com.elrivia.client.R;
import com.elrivia.client.http.GsonHttpResponseHandler;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.model.CommonModel;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.ToastUtils;

import org.json.JSONObject;

public class LoginActivity extends Activity{
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		webView = (WebView) this.findViewById(R.id.webview);
		
		WebSettings localWebSettings = webView.getSettings();  
		localWebSettings.setDomStorageEnabled(true);  
		String url = Constants.WEBAPP + "/doctorProject/myapp/www/index.html#/tab/land";
		webView.loadUrl(url);  
		webView.getSettings().setJavaScriptEnabled(true);
		// 提供给js调用的方法
		webView.addJavascriptInterface(new TokenInterface(this), "TokenInterface");
		// 网页版的链接在当前WebView中打开，其他网页交给浏览器
		webView.setWebViewClient(new WebViewClient(){    
		    @Override    
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {    
		        // The prefix check includes the trailing slash, so a host that merely starts with
		        // the same text is not treated as in-app. Returning true stops the WebView from
		        // loading the URL itself, which is why in-app URLs are loaded explicitly.
		        if (url.startsWith(Constants.WEBAPP + "/")) {
		            view.loadUrl(url);
		        } else {
		            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		        }
		        return true;    
		    }    
		});
	}
	
	/**
	 * On success, stores the token and closes this screen. If the reply has no "object" string, it
	 * shows a failure toast and stays. On an HTTP failure it only logs the body.
	 */
	private void getMyToken(String id){

		new CommonModel().getToken(LoginActivity.this,id, new GsonHttpResponseHandler(this, new JsonResponseInter() {

			@Override
			public void onSuccess(int statusCode, String json) {
				DevLog.e("----------:"+statusCode);
				try {
					JSONObject obj = new JSONObject(json);
					// getString throws if "object" is missing or null, which sends control to the
					// catch below.
					String token = obj.getString("object");
					Gapplication.getInstance().getAuthConfig().setToken(token);
					DevLog.e("token: set");
					DevLog.e("getToken: done");
					LoginActivity.this.finish();
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort("登录失败");
				}

			}

			@Override
			public void onFailure(int statusCode, String json) {
				DevLog.e("######"+json);
			}
		}));
		
	}
	public class TokenInterface{
		private Context context;
		public TokenInterface(Context context) {  
           this.context = context;    
		}
		@JavascriptInterface    //此处必须要加，不然再安卓4.2以上机型上调取不到方法  
	    public void getToken(String info){
	   	 DevLog.e("您好啊"+info);
	   	 try {
				JSONObject obj = new JSONObject(info);
				String id = obj.getString("id");

				Gapplication.getInstance().userdb.setUserInfo(info);
				getMyToken(id);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	}
}
