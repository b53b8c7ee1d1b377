/*
 * Callback that receives the clicked view and its list position.
 */
package com.elrivia.client.view.adapter;

import android.view.View;

public interface MyItemClickListener {
    public void onItemClick(View view, int postion);
}
