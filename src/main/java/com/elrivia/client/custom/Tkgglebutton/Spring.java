package com.elrivia.client.custom.Tkgglebutton;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A damped spring that moves its current value towards its end value (the same model as Facebook
 * Rebound's Spring). Its BaseSpringSystem advances it frame by frame while it is moving, and its
 * SpringListeners hear every update.
 */
public class Spring {

    /**
     * Below these speed and distance the spring counts as at rest.
     */
    private static final double REST_THRESHOLD = 0.005;
    /**
     * Integration step in seconds.
     */
    private static final double STEP = 0.001;
    /**
     * Longest frame time integrated at once, so a stalled frame does not make the spring jump.
     */
    private static final double MAX_DELTA = 0.064;

    private final BaseSpringSystem springSystem;
    private final CopyOnWriteArraySet<SpringListener> listeners = new CopyOnWriteArraySet<SpringListener>();
    private double tension;
    private double friction;
    private double currentValue;
    private double endValue;
    private double velocity;
    private boolean wasAtRest = true;

    Spring(BaseSpringSystem springSystem) {
        this.springSystem = springSystem;
    }

    /**
     * Sets the spring's stiffness and damping (physical values, as Rebound's SpringConfig holds).
     */
    public Spring setSpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
        return this;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    /**
     * Puts the spring at value at once, at rest there, and tells the listeners.
     */
    public Spring setCurrentValue(double value) {
        currentValue = value;
        endValue = value;
        velocity = 0;
        for (SpringListener listener : listeners) {
            listener.onSpringUpdate(this);
        }
        return this;
    }

    public double getEndValue() {
        return endValue;
    }

    /**
     * Sets the value the spring moves to, and starts it moving.
     */
    public Spring setEndValue(double value) {
        if (endValue == value && isAtRest()) {
            return this;
        }
        endValue = value;
        springSystem.activateSpring(this);
        for (SpringListener listener : listeners) {
            listener.onSpringEndStateChange(this);
        }
        return this;
    }

    public boolean isAtRest() {
        return Math.abs(velocity) <= REST_THRESHOLD
                && (Math.abs(endValue - currentValue) <= REST_THRESHOLD || tension == 0);
    }

    public Spring addListener(SpringListener listener) {
        listeners.add(listener);
        return this;
    }

    public Spring removeListener(SpringListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * Moves the spring on by deltaSeconds and tells the listeners. Called by the spring system.
     */
    void advance(double deltaSeconds) {
        boolean isAtRest = isAtRest();
        if (isAtRest && wasAtRest) {
            return;
        }
        double remaining = Math.min(deltaSeconds, MAX_DELTA);
        while (remaining > 0) {
            double dt = Math.min(STEP, remaining);
            double acceleration = tension * (endValue - currentValue) - friction * velocity;
            velocity += acceleration * dt;
            currentValue += velocity * dt;
            remaining -= dt;
        }
        boolean activated = false;
        if (wasAtRest) {
            wasAtRest = false;
            activated = true;
        }
        boolean nowAtRest = isAtRest();
        if (nowAtRest) {
            currentValue = endValue;
            velocity = 0;
            wasAtRest = true;
        }
        for (SpringListener listener : listeners) {
            if (activated) {
                listener.onSpringActivate(this);
            }
            listener.onSpringUpdate(this);
            if (nowAtRest) {
                listener.onSpringAtRest(this);
            }
        }
    }

    /**
     * False once the spring has come to rest after its last move and told its listeners so.
     */
    boolean systemShouldAdvance() {
        return !isAtRest() || !wasAtRest;
    }
}
