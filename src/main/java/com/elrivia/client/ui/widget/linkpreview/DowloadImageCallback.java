/*
 * Callback that receives a loaded Bitmap together with the ImageView and url it was fetched for.
 */
package com.elrivia.client.ui.widget.linkpreview;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface DowloadImageCallback {
    public void onLoaded(ImageView imageView, Bitmap bitmap, String url);
}
