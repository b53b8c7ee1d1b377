/*
 * Fills a department list in which one row can be highlighted. setSelectedPosition only stores the
 * index; the highlight appears when rows are next drawn. getView then gives the chosen row blue
 * text on light gray, and every other row black text on transparent. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.client.R;
import com.elrivia.client.bean.Depart;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either top-level departments or child departments. If the departments list is non-null it
 * always wins, and childDepartments is used only when it is null.
 */
public class DepartAdapter extends BaseAdapter {

    /**
     * Both lists are replaced in the constructor, so either may be null; getCount returns 0 when
     * both are.
     */
    List<Depart.ObjectBean> departments = new ArrayList<Depart.ObjectBean>();
    List<Depart.ObjectBean.ChildDepartmentBean> childDepartments = new ArrayList<Depart.ObjectBean.ChildDepartmentBean>();
    LayoutInflater inflater;

    /**
     * -1 matches no row, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;// 选中的位置
    Context context1;

    public DepartAdapter(Context context, List<Depart.ObjectBean> department, List<Depart.ObjectBean.ChildDepartmentBean> childDepartments) {
        inflater = LayoutInflater.from(context);
        departments = department;
        context1 = context;
        this.childDepartments = childDepartments;
    }

    @Override
    public int getCount() {
        if (departments != null) {
            return departments.size();
        } else if (childDepartments != null) {
            return childDepartments.size();
        } else {
            return 0;
        }
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so row data is reached only
     * through the lists.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.view_depart, null);
            holder.textView = (TextView) view.findViewById(R.id.name1);
            holder.layout = (RelativeLayout) view.findViewById(R.id.layout1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The divider is looked up on every call instead of being stored once, so holder.line
        // always belongs to this row's view.
        holder.line = view.findViewById(R.id.department_line);


        // Both branches set text color and background, so a recycled row that was highlighted is
        // reset to plain.
        if (selectedPosition == i) {
            holder.textView.setTextColor(context1.getResources().getColor(R.color.app_text_blue_small1));
            holder.layout.setBackgroundColor(Color.LTGRAY);
        } else {
            holder.textView.setTextColor(Color.BLACK);
            holder.layout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (departments != null) {
            // The divider is shown only on the last row, and only when the list has more than one
            // row; a reused row hides it again.
            if (i == departments.size() - 1 && i != 0) {
                // Example: with 3 departments only row 2 shows the divider; with 1 department row
                // 0 never does.
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            holder.textView.setText(departments.get(i).getName());
        } else {
            // Child rows leave the divider's visibility as it was.
            holder.textView.setText(childDepartments.get(i).getName());
        }
        return view;
    }

    /**
     * Expects a row index or -1.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public static class ViewHolder {
        public TextView textView;
        View line;
        public ImageView imageView;
        public RelativeLayout layout;
    }
}
