/*
 * Lists a doctor's work history, one row per entry. Each row shows the hospital with its date
 * range, then the department, then the role. The constructor's list is the one read on every call,
 * and each row's position is its id. Rows are recycled, and a ViewHolder kept in the view's tag
 * saves the lookups.
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.client.R;
import com.elrivia.client.bean.Doc;

import java.util.ArrayList;
import java.util.List;

public class ExprienceAdapter extends BaseAdapter {
    Context context1;
    List<Doc.ObjectBean.DoctorExperiencesBean> detailBeen = new ArrayList<Doc.ObjectBean.DoctorExperiencesBean>();

    /**
     * The list must not be null, since getCount calls size on it.
     */
    public ExprienceAdapter(Context context, List<Doc.ObjectBean.DoctorExperiencesBean> detailBeen1) {
        detailBeen = detailBeen1;
        context1 = context;
    }

    @Override
    public int getCount() {
        return detailBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return detailBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context1).inflate(R.layout.view_exitem, null);
            viewHolder.yyname = (TextView) view.findViewById(R.id.yy_namestr);
            viewHolder.departname = (TextView) view.findViewById(R.id.depart_name);
            viewHolder.job = (TextView) view.findViewById(R.id.job_str);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A hospital name longer than 8 characters is cut to its first 8, then start and end are
        // added in parentheses. For example, the 10-character ABCDEFGHIJ with 2010 and 2015 gives
        // ABCDEFGH(2010--2015). The hospital must not be null, as length is called on it.
        viewHolder.yyname.setText("" + (detailBeen.get(i).getHospital().length() > 8 ? detailBeen.get(i).getHospital().substring(0, 8).toString() : detailBeen.get(i).getHospital())
                + "(" + detailBeen.get(i).getStartTime() + "--" + detailBeen.get(i).getEndTime() + ")");
        // The "" + prefix shows a null department as the word null; the role on the next statement
        // is handled the same way.
        viewHolder.departname.setText("" + (detailBeen.get(i).getDepartment()));


        viewHolder.job.setText("" + detailBeen.get(i).getRole() + "");

        return view;
    }

    class ViewHolder {
        TextView yyname, departname, job;

    }
}
