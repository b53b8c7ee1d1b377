/*
 * Lists plain strings in a ListView, one view_item_pro row each, with a name and a right-hand
 * image that is hidden when doc holds "doc".
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.client.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    List<String> rows1 = new ArrayList<>();
    LayoutInflater inflater;


    public ProvinceAdapter(Context contex,List<String> data){
        inflater = LayoutInflater.from(contex);
        // Keeps the caller's list itself, so changes to it show the next time the list view
        // rebinds.
        rows1 = data;
    }

    @Override
    public int getCount() {
        return rows1.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates once and stores its child views in the tag; a recycled row reads them
        // back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_item_pro, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.pname);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image is hidden only when doc equals "doc"; a null doc is skipped before equals is
        // called.
        if(doc!=null&&doc.equals("doc")){
            viewHolder.imageView.setVisibility(View.GONE);
        }
        viewHolder.textView.setText(rows1.get(position));
        return convertView;
    }

    String doc;
    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
