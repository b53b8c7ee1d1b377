/*
 * Draws the index letters and turns touches into letter callbacks. onTouchEvent maps the touch
 * height to a letter index and stores it in choose. onDraw reads choose to tint the bar and
 * highlight that letter, so every change to choose is followed by invalidate. The listener is
 * optional; without one the bar still highlights.
 */
package com.elrivia.client.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of the letters A-Z and #, spread evenly over the view's height. Touching a
 * letter reports it through LetterSelectListener: onLetterSelected when the finger goes down,
 * onLetterChanged each time it slides onto another letter, onLetterReleased when it lifts.
 */
public class SideBarView extends View {

    /**
     * Drawing and hit-testing both split the height into LETTERS.length equal cells, so this order
     * is also the top-to-bottom screen order.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the letter under the finger, or -1 when the bar is not touched.
     */
    private int choose = -1;
    private LetterSelectListener listener;

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface LetterSelectListener {
        void onLetterSelected(String letter);

        void onLetterChanged(String letter);

        void onLetterReleased(String letter);
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose != -1) {
            // Translucent backdrop, shown only while a finger is on the bar.
            canvas.drawColor(0x22000000);
        }
        float cell = getHeight() / (float) LETTERS.length;
        // The text fills 80% of a cell or 80% of the width, whichever is smaller. For example,
        // height 540 gives a cell of 20 and width 30 gives 24, so the text size is 16.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF3F9FE0 : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            // Centres each letter in its cell. Ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down from the cell centre until the glyph itself is
            // centred.
            float baseline = cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, with height 540, y 110 gives 110 / 540 * 27 = 5.5, which is cut to index 5,
        // the letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Touches above or below the bar, which can still be reported while dragging, are clamped
        // to the first or last letter.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                choose = index;
                if (listener != null) {
                    listener.onLetterSelected(LETTERS[index]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moving onto another cell calls back, so sliding within one letter sends
                // nothing.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // choose is normally set by the down event. The fallback covers an up or cancel
                // that arrives while choose is still -1.
                String letter = LETTERS[choose == -1 ? index : choose];
                // Resetting to -1 removes the backdrop and the highlight on the next draw.
                choose = -1;
                if (listener != null) {
                    listener.onLetterReleased(letter);
                }
                invalidate();
                break;
        }
        // Every event is consumed, including the down, so the later moves and the up are delivered
        // to this view.
        return true;
    }
}
