package com.elrivia.client.custom.timedialog;

/**
 * The wheel scroll listener interface
 */
public interface OnWheelScrollListener1 {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView1 wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView1 wheel);
}
