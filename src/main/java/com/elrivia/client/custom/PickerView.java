package com.elrivia.client.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll-to-select text picker. The selected item is drawn large in the middle, its
 * neighbours smaller and fainter above and below. Dragging moves the items; on release the list
 * settles on the item nearest the middle (a tap without dragging picks the tapped item), and the
 * listener is told the item's text and index when the selection changed.
 */
public class PickerView extends View {

    /**
     * Number of rows that fit in the view's height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List<String> data = new ArrayList<String>();
    private int selected;
    /**
     * Vertical drag offset of the items, in pixels, between -itemHeight/2 and itemHeight/2.
     */
    private float moveOffset;
    private float lastY;
    private float downY;
    private boolean dragged;
    private int indexAtDown;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener listener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface onSelectListener {
        void onSelect(String text, int index);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> datas) {
        data = datas;
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        moveOffset = 0;
        invalidate();
    }

    /**
     * Shows the item at index as the selected one, without calling the listener.
     */
    public void setindex(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveOffset = 0;
            invalidate();
        }
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        if (data.isEmpty() || itemHeight <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, selected - half); i <= Math.min(data.size() - 1, selected + half); i++) {
            float y = centerY + (i - selected) * itemHeight + moveOffset;
            // 0 at the middle row, 1 one row away and so on
            float distance = Math.abs(y - centerY) / itemHeight;
            float scale = Math.max(0f, 1f - distance / (VISIBLE_ITEMS / 2f + 1f));
            paint.setTextSize(itemHeight * (0.35f + 0.25f * scale));
            paint.setColor(distance < 0.5f ? 0xFF333333 : 0xFF999999);
            paint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(data.get(i), centerX, baseline, paint);
        }
        // lines above and below the selected row
        paint.setColor(0xFFDDDDDD);
        paint.setAlpha(255);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                lastY = downY;
                dragged = false;
                indexAtDown = selected;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > itemHeight / 4f) {
                    dragged = true;
                }
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down shows earlier items, dragging up later ones
                while (moveOffset > itemHeight / 2f && selected > 0) {
                    selected--;
                    moveOffset -= itemHeight;
                }
                while (moveOffset < -itemHeight / 2f && selected < data.size() - 1) {
                    selected++;
                    moveOffset += itemHeight;
                }
                // no dragging past the first or the last item
                if ((selected == 0 && moveOffset > 0) || (selected == data.size() - 1 && moveOffset < 0)) {
                    moveOffset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP && itemHeight > 0) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    selected = Math.max(0, Math.min(data.size() - 1, selected + rows));
                }
                moveOffset = 0;
                invalidate();
                if (selected != indexAtDown && listener != null) {
                    listener.onSelect(data.get(selected), selected);
                }
                break;
        }
        return true;
    }
}
