/*
 * Callback interface for letter changes with index and y position, and for a touching flag.
 */
package com.elrivia.client.custom;

public interface OnQuickSideBarTouchListener {

    void onLetterChanged(String letter, int index, float lastY);

    void onLetterTouching(boolean touching);
}
