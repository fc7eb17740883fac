package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.translate.TaskRunner;

/**
 * Runs the tasks handed to it one at a time, in the order given, on another executor (camera-core
 * keeps its own such executor package-private). The drain is TaskRunner kind 5: it marks
 * [state] 4 while it runs and 1 once the queue is empty.
 */
public final class OrderedExecutor implements Executor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /** 1 when idle, 4 while a drain runs. Guarded by [queue]. */
    public int state = 1;
    /** How many drains have started. */
    public long runCount;
    private final Executor executor;
    private final TaskRunner drain = new TaskRunner(this, 5);

    public OrderedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // A running drain takes the task from the queue itself.
            if (state == 4) {
                return;
            }
        }
        executor.execute(drain);
    }
}
