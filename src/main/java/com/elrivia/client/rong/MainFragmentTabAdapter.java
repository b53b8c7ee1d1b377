/*
 * Keeps one fragment visible in containerId and swaps it when the RadioGroup's checked button
 * changes. Each fragment is added the first time its tab is shown and afterwards only hidden and
 * shown, so it keeps its state. Buttons map to fragments by position, the i-th child of the group
 * to the i-th fragment, so both have to be in the same order.
 */
package com.elrivia.client.rong;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部选项栏：选中第 i 个 RadioButton 时在容器中显示第 i 个 Fragment
 */
public class MainFragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    /**
     * -1 means nothing shown yet, so the first showTab always runs.
     */
    private int current = -1;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public MainFragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup rgs, int index) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        rgs.setOnCheckedChangeListener(this);
        // The fragment is shown, but the group's checked button is not changed here.
        showTab(index);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only positions that exist in both the group and the list count; a button past the last
        // fragment matches nothing and is ignored.
        for (int i = 0; i < radioGroup.getChildCount() && i < fragments.size(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                showTab(i);
                if (onRgsExtraCheckedChangedListener != null) {
                    // The extra listener is called after the fragment switch is committed, with
                    // the position found.
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
                return;
            }
        }
    }

    private void showTab(int index) {
        // Selecting the tab already shown makes no transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                // Added only once; later visits just show it.
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // commit (not commitAllowingStateLoss) has to run before the activity saves its state; the
        // switch itself takes effect asynchronously.
        ft.commit();
        current = index;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
