/*
 * Shows the patient list page in a WebView. When the page calls getToken with a patient's JSON,
 * the string is forwarded unchanged to PatientDetailActivity, which parses it. backMehtod2 closes
 * this screen.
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

import com.elrivia.client.R;
import com.elrivia.client.util.ActivityUtil;
import com.elrivia.client.util.DevLog;

public class PatientManagerActivity extends Activity{
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with ActivityUtil before the layout is set, as PatientDetailActivity also is.
		ActivityUtil.getInstance().addSmaillActivitys(this);
		setContentView(R.layout.login_layout);
		
		webView = (WebView) this.findViewById(R.id.webview);
		WebSettings localWebSettings = webView.getSettings();  
		localWebSettings.setDomStorageEnabled(true);  
		String url = Constants.WEBAPP + "/doctorProject/myapp/www/index.html#/tab/patientsManager";
		webView.loadUrl(url);  
		webView.loadUrl(url);  
		webView.getSettings().setJavaScriptEnabled(true);
		// 提供给js调用的方法
		webView.addJavascriptInterface(new TokenInterface(this), "TokenInterface");
		// 网页版的链接在当前WebView中打开，其他网页交给浏览器
		webView.setWebViewClient(new WebViewClient(){    
		    @Override    
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {    
		        // Only URLs under WEBAPP plus "/" load in this WebView; all others open
		        // externally. Returning true stops the WebView's own handling.
		        if (url.startsWith(Constants.WEBAPP + "/")) {
		            view.loadUrl(url);
		        } else {
		            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		        }
		        return true;    
		    }    
		});
		
	}
	
	public class TokenInterface{
		private Context context;
		public TokenInterface(Context context) {  
           this.context = context;    
		}
		@JavascriptInterface    //此处必须要加，不然再安卓4.2以上机型上调取不到方法
	    public void getToken(String info){
	   	 DevLog.e("..........."+info);
	   	 Intent intent = new Intent();
	   	 // The flag "1" tells PatientDetailActivity to parse objstr for "cid" instead of reading
	   	 // an "id" extra.
	   	 intent.putExtra("objstr", info);
	   	 intent.putExtra("flag", "1");
	   	 intent.setClass(PatientManagerActivity.this, PatientDetailActivity.class);
	   	 PatientManagerActivity.this.startActivity(intent);
	    }
		 @JavascriptInterface    //此处必须要加，不然再安卓4.2以上机型上调取不到方法
		    public void backMehtod2(String data){
		   	 // Called from page script; it only finishes this Activity.
		   	 PatientManagerActivity.this.finish();

		    }
	}




}
