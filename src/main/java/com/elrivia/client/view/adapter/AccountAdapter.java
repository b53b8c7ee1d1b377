/*
 * Feeds a list of account detail entries to an Android list, one row per entry with description,
 * time and amount. The list passed to the constructor is the one read on every call, and each
 * row's position is its id. Rows are recycled, and a ViewHolder kept in the view's tag saves the
 * lookups.
 */
package com.elrivia.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.client.R;
import com.elrivia.client.bean.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {
    Context context1;
    /**
     * The constructor replaces this empty list. The argument must not be null, since getCount
     * calls size on it.
     */
    List<Account.MapBean.DetailBean> detailBeen = new ArrayList<Account.MapBean.DetailBean>();

    public AccountAdapter(Context context, List<Account.MapBean.DetailBean> detailBeen1) {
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
        // The row is inflated and its three text views are found once; a recycled row gets them
        // back from its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context1).inflate(R.layout.view_itemde, null);
            viewHolder.dis = (TextView) view.findViewById(R.id.discrib);
            viewHolder.timestr = (TextView) view.findViewById(R.id.timestr);
            viewHolder.numstr = (TextView) view.findViewById(R.id.logstr);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The "" + prefix turns whatever the getter returns into text, with a null shown as the
        // word null.
        viewHolder.dis.setText("" + detailBeen.get(i).getDescrption());
        viewHolder.timestr.setText("" + detailBeen.get(i).getTime());
        viewHolder.numstr.setText("" + detailBeen.get(i).getMoney());

        return view;
    }

    class ViewHolder {
        TextView dis, timestr, numstr;

    }
}
