package com.elrivia.client.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Weekly time-slot grid of the service settings, for an 8-column GridView over the 32 cells of
 * TuWenActicity.timeperiod: row 0 holds the weekday headers 周一..周日 after an empty corner, and
 * rows 1-3 start with 早上, 下午 or 晚上 followed by that period's slot for each weekday. A slot
 * cell (index 9-15, 17-23, 25-31) is ticked and coloured when its value is 1; only slot cells are
 * enabled, so only they can be clicked.
 */
public class GridAdapter extends BaseAdapter {
    private static final String[] WEEKDAYS = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] PERIODS = {"早上", "下午", "晚上"};

    Context context1;
    Integer[] timeperiod;

    public GridAdapter(Context context, Integer[] timeperiod) {
        context1 = context;
        this.timeperiod = timeperiod;
    }

    @Override
    public int getCount() {
        return timeperiod.length;
    }

    @Override
    public Object getItem(int i) {
        return timeperiod[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position > 8 && position % 8 != 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView cell = (TextView) view;
        if (cell == null) {
            cell = new TextView(context1);
            float density = context1.getResources().getDisplayMetrics().density;
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(13);
        }
        if (i < 8) {
            cell.setText(WEEKDAYS[i]);
            cell.setTextColor(0xFF666666);
            cell.setBackgroundColor(0xFFFFFFFF);
        } else if (i % 8 == 0) {
            cell.setText(PERIODS[i / 8 - 1]);
            cell.setTextColor(0xFF666666);
            cell.setBackgroundColor(0xFFFFFFFF);
        } else if (timeperiod[i] != null && timeperiod[i] == 1) {
            cell.setText("✓");
            cell.setTextColor(0xFFFFFFFF);
            cell.setBackgroundColor(0xFF4EBB7F);
        } else {
            cell.setText("");
            cell.setBackgroundColor(0xFFF2F2F2);
        }
        return cell;
    }
}
