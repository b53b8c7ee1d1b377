/*
 * BaseAdapter with one text row per string in lables. Rows are inflated from
 * R.layout.adapter_dialog and reused through a ViewHolder kept in each view's tag. The last row is
 * coloured home_blue and the others lable_text. setLables keeps the caller's list itself, so later
 * edits to it show up once the adapter is notified.
 */
package com.elrivia.client.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.client.R;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends BaseAdapter {

    private Context context;

    protected static final String TAG = DialogListAdapter.class.getSimpleName();

    /**
     * The list is stored, not copied. Call notifyDataSetChanged afterwards so a shown list
     * redraws; null makes getCount report 0.
     */
    public void setLables(List<String> lables) {
        this.lables = lables;
    }

    private List<String> lables = new ArrayList<>();

    public DialogListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {

        return lables != null ? lables.size() : 0;
    }

    /**
     * Always null; getView reads each row's text straight from lables.
     */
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

        ViewHolder viewHolder = null;

        // Only a newly inflated view gets a ViewHolder; a recycled one already carries it, so
        // findViewById runs once per view.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.adapter_dialog, null);

            viewHolder = new ViewHolder();

            viewHolder.tv_lable = (TextView) convertView.findViewById(R.id.tv_lable);

            convertView.setTag(viewHolder);

        }

        viewHolder = (ViewHolder) convertView.getTag();


        viewHolder.tv_lable.setText(lables.get(position));

        // Both branches set a colour because a recycled view keeps the colour of the row it last
        // showed.
        if (position == lables.size() - 1) {

            viewHolder.tv_lable.setTextColor(ConvertUtil.getColorById(R.color.home_blue));

        } else {

            viewHolder.tv_lable.setTextColor(ConvertUtil.getColorById(R.color.lable_text));

        }

        return convertView;
    }


    class ViewHolder {

        TextView tv_lable;


    }


}
