package com.elrivia.client.custom.Tkgglebutton;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Makes Springs and drives the moving ones on the main thread, one step per frame (about 60 a
 * second), until they all rest (the role of Facebook Rebound's BaseSpringSystem with its Android
 * looper).
 */
public class BaseSpringSystem {

    private static final long FRAME_MILLIS = 16;

    private final CopyOnWriteArraySet<Spring> activeSprings = new CopyOnWriteArraySet<Spring>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            loop((now - lastFrameTime) / 1000.0);
            lastFrameTime = now;
            if (activeSprings.isEmpty()) {
                running = false;
            } else {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Spring createSpring() {
        return new Spring(this);
    }

    /**
     * Advances every moving spring by deltaSeconds and drops those that came to rest.
     */
    void loop(double deltaSeconds) {
        for (Spring spring : activeSprings) {
            if (spring.systemShouldAdvance()) {
                spring.advance(deltaSeconds);
            } else {
                activeSprings.remove(spring);
            }
        }
    }

    /**
     * Starts driving spring, and the frame loop if it is idle.
     */
    void activateSpring(Spring spring) {
        activeSprings.add(spring);
        if (!running) {
            running = true;
            lastFrameTime = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }
}
