/*
 * Shows a short Toast whose view is R.layout.toast, inflated without a parent, with the message in
 * its R.id.str TextView. Each call builds a new view and Toast. The context must be able to
 * inflate layouts and return the window service.
 */
package com.elrivia.client.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.client.R;

public class CustomToast {

	public static void showToast(Context context, String str) {
		LayoutInflater li = LayoutInflater.from(context);
		View toastRoot = li.inflate(R.layout.toast, null);
		TextView str_toast = (TextView) toastRoot.findViewById(R.id.str);
		str_toast.setText(str);
		// A Toast built with its constructor has no view, so setView must be called before show.
		Toast toastStart = new Toast(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getHeight();
		toastStart.setDuration(Toast.LENGTH_SHORT);
		toastStart.setView(toastRoot);
		toastStart.show();
	}

}
