/*
 * A fragment showing the web app's account page in a WebView. Page scripts call TokenInterface to
 * open native screens. getToken opens PatientManagerActivity and androidMehtod3 opens
 * SetingActivity, both through ActivityUtil.leftToRightActivity. The string arguments are only
 * logged or ignored.
 */
package com.elrivia.client.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrivia.client.R;
import com.elrivia.client.util.ActivityUtil;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.view.SetingActivity;

public class MyFragment extends Fragment {
	private WebView webView;
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.myfragment_layout, container, false);
		webView = (WebView) rootView.findViewById(R.id.webview);
		
		WebSettings localWebSettings = webView.getSettings();  
		localWebSettings.setDomStorageEnabled(true);  
		String url = Constants.WEBAPP + "/doctorProject/myapp/www/index.html#tab/account";
		webView.loadUrl(url);  
		webView.loadUrl(url);  
		webView.getSettings().setJavaScriptEnabled(true);
		// 提供给js调用的方法
		webView.addJavascriptInterface(new TokenInterface(getActivity()), "TokenInterface");
		// 网页版的链接在当前WebView中打开，其他网页交给浏览器
		webView.setWebViewClient(new WebViewClient(){    
		    @Override    
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {    
		        // Only URLs under WEBAPP plus "/" load in this WebView; all others go to an
		        // external viewer through ACTION_VIEW. Returning true stops the WebView's own
		        // handling.
		        if (url.startsWith(Constants.WEBAPP + "/")) {
		            view.loadUrl(url);
		        } else {
		            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		        }
		        return true;    
		    }    
		});
		
		return rootView;
	}
	public class TokenInterface{

			private Context context;
			public TokenInterface(Context context) {
	           this.context = context;    
			}
			@JavascriptInterface    //此处必须要加，不然再安卓4.2以上机型上调取不到方法
		    public void getToken(String token){
		   	 DevLog.e("您好啊"+token);
		   	 ActivityUtil.getInstance().leftToRightActivity(MyFragment.this.getActivity(), PatientManagerActivity.class);
		    }
		    @JavascriptInterface    //此处必须要加，不然再安卓4.2以上机型上调取不到方法
		    public void androidMehtod3(String data){
		    	 ActivityUtil.getInstance().leftToRightActivity(MyFragment.this.getActivity(), SetingActivity.class);
		    }
				    
	}
}
