package com.elrivia.client.custom.Tkgglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob. A click flips the state, tells the
 * OnToggleChanged listener and slides the knob across on a Spring while the track colour fades
 * between off (grey) and on (green). setToggleOn/setToggleOff set the state at once and do not
 * call the listener.
 */
public class ToggleButton extends View implements SpringListener {

    private static final int ON_COLOR = 0xFF4EBB7F;
    private static final int OFF_BORDER_COLOR = 0xFFDADBDA;
    private static final int OFF_COLOR = 0xFFFFFFFF;
    private static final int SPOT_COLOR = 0xFFFFFFFF;

    private final Spring spring;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float borderWidth;
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 2 * getResources().getDisplayMetrics().density;
        setClickable(true);
        // tension and friction of Rebound's origami config (50, 7)
        spring = new BaseSpringSystem().createSpring().setSpringConfig(266.4, 22);
        spring.addListener(this);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    /**
     * Flips the state with the sliding animation and calls the listener.
     */
    public void toggle() {
        toggleOn = !toggleOn;
        spring.setEndValue(toggleOn ? 1 : 0);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        spring.setCurrentValue(1);
    }

    public void setToggleOff() {
        toggleOn = false;
        spring.setCurrentValue(0);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float value = (float) Math.max(0, Math.min(1, spring.getCurrentValue()));
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        // track: the border colour turns from grey to green, the white inside fades out
        rect.set(0, 0, width, height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(OFF_BORDER_COLOR, ON_COLOR, value));
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.set(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        paint.setColor(OFF_COLOR);
        paint.setAlpha((int) (255 * (1 - value)));
        canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, paint);
        // knob: slides from the left end (off) to the right end (on)
        float spotRadius = radius - borderWidth;
        float cx = radius + (width - 2 * radius) * value;
        paint.setColor(SPOT_COLOR);
        canvas.drawCircle(cx, radius, spotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(OFF_BORDER_COLOR);
        canvas.drawCircle(cx, radius, spotRadius, paint);
    }

    private static int blend(int from, int to, float ratio) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * ratio);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * ratio);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * ratio);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        invalidate();
    }

    @Override
    public void onSpringAtRest(Spring spring) {
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }
}
