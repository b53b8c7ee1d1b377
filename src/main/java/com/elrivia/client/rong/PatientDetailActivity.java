/*
 * Shows one patient's details page in a WebView, selected by a consumer id. When the "flag" extra
 * is "1", as PatientManagerActivity sends, the id is the "cid" field of the JSON "objstr" extra.
 * Otherwise it is the plain "id" extra. Through TokenInterface, the page can start a private chat
 * with the patient or close this screen.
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

import io.rong.imkit.RongIM;

import org.json.JSONObject;

public class PatientDetailActivity extends Activity {
	private WebView webView;
	private String cid = null;
	private String str;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		// Registered with ActivityUtil, as PatientManagerActivity also is.
		ActivityUtil.getInstance().addSmaillActivitys(this);
		DevLog.e("str:"+str);
		webView = (WebView) this.findViewById(R.id.webview);
		
		WebSettings localWebSettings = webView.getSettings();  
		localWebSettings.setDomStorageEnabled(true); 
		
		// flag为"1"时从患者列表传来的JSON中取患者id，否则直接取"id"
		if("1".equals(getIntent().getStringExtra("flag"))){
			str = getIntent().getStringExtra("objstr");
			try {
				// The fields are read in order goUrl, cid, gid. If objstr is missing, or goUrl is
				// absent, cid stays null and the URL ends in "consumerid=null". If only gid is
				// missing, cid is already set.
				JSONObject obj = new JSONObject(str);
				String goUrl = obj.getString("goUrl");
				cid = obj.getString("cid");
				String gid = obj.getString("gid");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			cid = getIntent().getStringExtra("id");
		}
		   
		// Example: a cid of "42" gives .../index.html#/tab/patientDetails?isFrom=1&consumerid=42.
		String url = Constants.WEBAPP + "/doctorProject/myapp/www/index.html#/tab/patientDetails?isFrom=1&consumerid="+cid;
		webView.loadUrl(url);  
		webView.loadUrl(url);  
		webView.getSettings().setJavaScriptEnabled(true);
		// 提供给js调用的方法
		webView.addJavascriptInterface(new TokenInterface(this), "TokenInterface");
		// 网页版的链接在当前WebView中打开，其他网页交给浏览器
		webView.setWebViewClient(new WebViewClient(){    
		    @Override    
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {    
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
	   	 try {
				JSONObject obj = new JSONObject(info);
				String cid = obj.getString("cusId");
				String cusName = obj.getString("cusName");
				RongIM.getInstance().startPrivateChat(PatientDetailActivity.this, cid + "-c", cusName);
				DevLog.e("******"+info);
	   	 } catch (Exception e) {
			e.printStackTrace();
	   	 }
	    }
		 @JavascriptInterface    //此处必须要加，不然再安卓4.2以上机型上调取不到方法
		    public void backMehtod2(String data){
			 DevLog.e(data);
		   	 PatientDetailActivity.this.finish();
		    }
	}
}
