/*
 * A loading dialog that shows a TextLoadingView animation and an optional message. show() starts
 * the animation and dismiss() cancels it, so the animation runs only while the dialog is up. The
 * back key dismisses the dialog and finishes its Context, which must therefore be an Activity.
 * createDialog keeps one instance in a static field and reuses it while the same Context asks for
 * it.
 */
package com.elrivia.client.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.client.R;

public class CustomLoadingDialog extends Dialog {
	/**
	 * Instance handed out by createDialog. It is replaced whenever a different Context asks.
	 */
	private static CustomLoadingDialog customProgressDialog = null;
	
	private TextView mloadingText = null;
	private TextLoadingView clockLoadingView = null;
	ImageView circleImg;
	boolean isquit=false;
	
	boolean dis=false;
	public Context context;
	/**
	 * context must be an Activity, because the back-key handler casts it in order to finish it. q
	 * is stored as isquit and is only passed on by createDialog.
	 */
	public CustomLoadingDialog(Context context, int theme,boolean q) {
		super(context, theme);
		this.context=context;
		this.setCancelable(true);
		isquit=q;
		this.setCanceledOnTouchOutside(true);
		this.setContentView(R.layout.loading_dialog_layout);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		
		clockLoadingView = (TextLoadingView) findViewById(R.id.text_loading);
		mloadingText = (TextView) findViewById(R.id.loading_text);
		
		// 返回键关闭对话框并结束所在的Activity
		this.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean isDis=false;
				// Held-key repeats (repeat count above 0) are ignored and fall through unhandled.
				// Returning true consumes the handled press.
				if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
					
					dismiss();
					((Activity)context).finish();
					isDis=true;
				}
				return isDis;
			}
		});
	}

	/**
	 * This is an instance method, so a dialog must already exist to call it. It returns the cached
	 * dialog when that dialog was built for the same Context (compared by reference). Otherwise it
	 * builds a new one with the SimpleProgressDialog style and this dialog's isquit flag.
	 */
	public CustomLoadingDialog createDialog(Context context) {
		if(customProgressDialog == null || customProgressDialog.context!=context){
			customProgressDialog = new CustomLoadingDialog(context,R.style.SimpleProgressDialog,isquit);
		}
		return customProgressDialog;
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (customProgressDialog == null) {
			return;
		}
	}

	@Override
	public void dismiss() {
		// Stops the loading animation before the window goes away, so it does not keep looping.
		// show() restarts it.
		clockLoadingView.cancel();
		super.dismiss();
	}
	
	@Override
	public boolean isShowing() {
		return super.isShowing();
	}

	/**
	 * Makes the message view visible and returns this, so a call such as
	 * createDialog(ctx).setLoadingMsg(msg).show() can be chained.
	 */
	public CustomLoadingDialog setLoadingMsg(String msg) {
		mloadingText.setVisibility(View.VISIBLE);
		mloadingText.setText(msg);
		return this;
	}
	
	@Override
	public void show() {
		super.show();
		clockLoadingView.start();
	}
	
}
