package app.autoscroll;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.translate.TaskRunner;

/**
 * Scrolls a list by itself, one step each animation frame (TaskRunner kind 1), while [running]:
 * what androidx's ListViewAutoScrollHelper does with its private runnable.
 */
public final class ScrollRunner {
    public final View view;
    public final ListView scroller;
    public final ScrollAnimState animState = new ScrollAnimState();
    public boolean running;
    /** Set by [start]: the next frame restarts the speed curve. */
    public boolean restart;
    /** Set by [start]: the next frame first cancels the list's own touch handling. */
    public boolean sendCancel;

    public ScrollRunner(ListView list) {
        this.view = list;
        this.scroller = list;
    }

    /** Starts scrolling at [velocity] pixels per ms (negative scrolls up). */
    public void start(float velocity) {
        animState.scale = velocity;
        restart = true;
        sendCancel = true;
        if (!running) {
            running = true;
            view.postOnAnimation(new TaskRunner(this, 1));
        }
    }

    /** Slows the scroll down to a stop. */
    public void stop() {
        long now = AnimationUtils.currentAnimationTimeMillis();
        animState.duration = (int) Math.max(0, Math.min(now - animState.startTime, 500));
        animState.speed = animState.computeValue(now);
        animState.stopTime = now;
    }

    /** True while the list can still move the way the scroll goes. */
    public boolean canScroll() {
        int direction = (int) Math.signum(animState.scale);
        return direction != 0 && scroller.canScrollList(direction);
    }
}
