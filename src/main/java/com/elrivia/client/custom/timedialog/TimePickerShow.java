package com.elrivia.client.custom.timedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog made of three WheelView1 wheels: year, month and day. It starts at the date
 * already in the target TextView (yyyy-MM-dd), or at today. On 确定 it writes the chosen date into
 * that TextView as yyyy-MM-dd and, when the context is a ChangeData, calls its updateview().
 */
public class TimePickerShow {

    private static final int START_YEAR = 1950;

    private final Context context;
    private WheelView1 yearWheel;
    private WheelView1 monthWheel;
    private WheelView1 dayWheel;

    public TimePickerShow(Context context) {
        this.context = context;
    }

    public void timePickerAlertDialog(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int endYear = calendar.get(Calendar.YEAR);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // start at the date already shown, when there is one
        String[] shown = textView.getText().toString().split("-");
        if (shown.length == 3) {
            try {
                year = Integer.parseInt(shown[0].trim());
                month = Integer.parseInt(shown[1].trim());
                day = Integer.parseInt(shown[2].trim());
            } catch (NumberFormatException e) {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }

        yearWheel = new WheelView1(context);
        yearWheel.setAdapter(new NumericAdapter(START_YEAR, endYear, "年"));
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel = new WheelView1(context);
        monthWheel.setAdapter(new NumericAdapter(1, 12, "月"));
        monthWheel.setCurrentItem(month - 1);
        dayWheel = new WheelView1(context);
        updateDays();
        dayWheel.setCurrentItem(day - 1);

        // the number of days follows the chosen year and month
        OnWheelChangedListener1 dateListener = new OnWheelChangedListener1() {
            @Override
            public void onChanged(WheelView1 wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        yearWheel.addChangingListener(dateListener);
        monthWheel.addChangingListener(dateListener);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(yearWheel, params);
        layout.addView(monthWheel, params);
        layout.addView(dayWheel, params);

        new AlertDialog.Builder(context)
                .setTitle("选择时间")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d",
                                START_YEAR + yearWheel.getCurrentItem(),
                                monthWheel.getCurrentItem() + 1,
                                dayWheel.getCurrentItem() + 1));
                        if (context instanceof ChangeData) {
                            ((ChangeData) context).updateview();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Gives the day wheel as many days as the chosen month of the chosen year has.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        dayWheel.setAdapter(new NumericAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    /**
     * The numbers min..max, two digits at least, each followed by unit.
     */
    private static class NumericAdapter implements WheelAdapter {
        private final int min;
        private final int max;
        private final String unit;

        NumericAdapter(int min, int max, String unit) {
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            if (index < 0 || index >= getItemsCount()) {
                return null;
            }
            return String.format(Locale.CHINA, "%02d", min + index) + unit;
        }

        @Override
        public int getMaximumLength() {
            return getItem(getItemsCount() - 1).length();
        }
    }
}
