/*
 * The wheel's state is currentItem plus a pixel offset, moveOffset: onTouchEvent changes both,
 * setCurrentItem is the one place currentItem changes and listeners are told, and onDraw paints
 * from the two values. A wheel needs setAdapter before it does anything, because with no adapter
 * setCurrentItem returns at once, no items are drawn and touches go to View. Listeners run inside
 * setCurrentItem before it returns, so a listener may swap another wheel's adapter, as
 * TimePickerShow does for the day wheel.
 */
package com.elrivia.client.custom.timedialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items taken from a WheelAdapter. The current item sits in the middle between
 * two lines with its neighbours above and below; dragging turns the wheel item by item and a tap
 * on a neighbour turns to it. Every change of the current item is reported to the
 * OnWheelChangedListener1 listeners.
 */
public class WheelView1 extends View {

    /**
     * Rows the measured height holds: 5 × 40dp gives 200dp, the current item in the middle row and
     * two neighbours on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener1> changingListeners = new ArrayList<OnWheelChangedListener1>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row pitch in pixels, fixed in the constructor; it is the spacing when drawing, the drag
     * distance for one item and the band between the two lines, e.g. 80px at density 2.
     */
    private final float itemHeight;
    /**
     * Vertical drag offset of the items, in pixels, between -itemHeight/2 and itemHeight/2.
     */
    private float moveOffset;
    /**
     * lastY is the previous move position, so each move adds only its own delta to moveOffset;
     * downY is where the gesture started.
     */
    private float lastY;
    private float downY;
    /**
     * Tells a drag from a tap when the finger lifts; reset on each down.
     */
    private boolean dragged;

    public WheelView1(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The current item is kept if it still fits, otherwise it is pulled to the last item and
        // listeners hear it, e.g. index 30 (day 31) with a new 28-item adapter becomes 27; an
        // empty adapter gives setCurrentItem(-1), which returns without change.
        int count = adapter.getItemsCount();
        if (currentItem >= count) {
            setCurrentItem(count - 1);
        }
        // Layout is asked for again because the measured width depends on the adapter's longest
        // item.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index (kept inside the adapter's range) the current item and reports the change.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items the index is ignored and currentItem keeps its old value.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped, not rejected: 40 with 31 items becomes 30, -3 becomes
        // 0.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        // Setting the index already current calls no listener and draws nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener1 listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener1 listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // Width is text size times (longest item + 2) characters, e.g. 36px text and "2024年" (5
        // chars) give 36 × 7 = 252px before resolveSize applies the parent's limits.
        int width = (int) (paint.getTextSize() * (maxLength + 2));
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // The two lines sit half an item above and below the centre, framing the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // half is 3, one more than the rows visible on each side, so a row sliding in during a
        // drag is already drawn; the loop bounds are also clamped to the adapter's indexes.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, currentItem - half); i <= Math.min(adapter.getItemsCount() - 1, currentItem + half); i++) {
            String text = adapter.getItem(i);
            if (text == null) {
                continue;
            }
            // Row distance times itemHeight plus the drag offset, e.g. two items after the current
            // one, itemHeight 80 and offset -10 give centre + 150.
            float y = centerY + (i - currentItem) * itemHeight + moveOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Only an item whose centre is within half a row of the middle is dark, so the dark
            // colour passes to the next item halfway through a drag.
            paint.setColor(distance < 0.5f ? 0xFF333333 : 0xFFAAAAAA);
            // Shifting the baseline by half of ascent plus descent centres the text on y.
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        int count = adapter.getItemsCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a parent that scrolls from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                lastY = downY;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than a quarter row from the down point (20px when itemHeight is 80)
                // marks the gesture a drag, so the release is not read as a tap.
                if (Math.abs(event.getY() - downY) > itemHeight / 4f) {
                    dragged = true;
                }
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down turns to earlier items, dragging up to later ones
                while (moveOffset > itemHeight / 2f && currentItem > 0) {
                    // Each step takes one full row off the offset and one item off the index, e.g.
                    // itemHeight 80 and offset 130 become 50 and then -30, two items back.
                    moveOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (moveOffset < -itemHeight / 2f && currentItem < count - 1) {
                    moveOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // At the first or last item the offset toward the missing side is dropped, so the
                // list cannot be pulled past its ends.
                if ((currentItem == 0 && moveOffset > 0) || (currentItem == count - 1 && moveOffset < 0)) {
                    moveOffset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset is dropped on release, so the wheel snaps to whole items with no
                // animation.
                moveOffset = 0;
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap picks the row it hit by rounding its distance from the centre in rows,
                    // e.g. 85px below with itemHeight 80 is round(1.06) = 1, the next item; CANCEL
                    // only resets.
                    setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                invalidate();
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to the wheel.
        return true;
    }
}
