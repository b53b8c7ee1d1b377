package com.elrivia.client.custom.timedialog;

/**
 * The wheel changed listener
 */
public interface OnWheelChangedListener1 {
    /**
     * Called when current item changes
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item index
     * @param newValue the new value of current item index
     */
    void onChanged(WheelView1 wheel, int oldValue, int newValue);
}
