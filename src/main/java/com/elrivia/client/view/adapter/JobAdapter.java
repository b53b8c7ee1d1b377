/*
 * Shows one row per job entry of the list passed in, with each row displaying only the entry's
 * name. The list is held by reference, so changes made by its owner appear after
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.client.R;
import com.elrivia.client.bean.Job;

import java.util.List;

/**
 * Lists job titles by name, one row per Job.ObjectBean of the shared list (its last entry is the
 * server's "add a title" entry, which JobActivity handles).
 */
public class JobAdapter extends BaseAdapter {
    Context context1;
    List<Job.ObjectBean> jobs;

    public JobAdapter(Context context, List<Job.ObjectBean> jobs) {
        context1 = context;
        this.jobs = jobs;
    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so the count always matches its current size.
        return jobs.size();
    }

    @Override
    public Object getItem(int i) {
        return jobs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context1).inflate(R.layout.item_job, viewGroup, false);
            viewHolder.name = (TextView) view.findViewById(R.id.job_name);
            view.setTag(viewHolder);
        } else {
            // A recycled row keeps its holder, so only the text needs to be set again.
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null name shows as empty text.
        viewHolder.name.setText(jobs.get(i).getName());
        return view;
    }

    class ViewHolder {
        TextView name;
    }
}
