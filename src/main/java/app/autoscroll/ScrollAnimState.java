package app.autoscroll;

/**
 * The speed curve of a list's auto-scroll (androidx's AutoScrollHelper keeps its own private): the
 * value ramps from 0 to 0.5 over [rampUp] ms after [startTime], and once stopped it ramps from
 * 1 - [speed] to 1 over [duration] ms. TaskRunner kind 1 turns it into a speed with 4v - 4v².
 */
public final class ScrollAnimState {
    public long startTime = Long.MIN_VALUE;
    /** When the scroll was asked to stop; -1 while it runs. */
    public long stopTime = -1L;
    /** When the last frame scrolled; 0 before the first start. */
    public long lastTime;
    /** The value reached when the stop was asked. */
    public float speed;
    /** The ramp-up time and the ramp-down time, in ms. */
    public int rampUp = 500;
    public int duration = 500;
    /** Pixels per ms at full speed; a negative value scrolls up. */
    public float scale;

    public float computeValue(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * clamp((now - startTime) / (float) rampUp);
        }
        return (1f - speed) + speed * clamp((now - stopTime) / (float) duration);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
