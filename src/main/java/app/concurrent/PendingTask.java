package app.concurrent;

import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.data.HistoryWriteDao;
import app.translate.TaskRunner;

/**
 * A call run once on a handler after a delay, with its outcome as a future (camera-core keeps its
 * own handler-scheduled future package-private). Cancelling the future takes the task off the
 * handler (TaskRunner kind 4); whichever of the run and the cancel takes [pending] first wins.
 */
public final class PendingTask implements Runnable {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> pending = new AtomicReference<>();
    public final ListenableFuture<Object> result;
    private final Callable<?> call;

    public PendingTask(Handler handler, long delayMillis, Callable<?> call) {
        this.call = call;
        this.result = CallbackToFutureAdapter.getFuture(completer -> {
            pending.set(completer);
            completer.addCancellationListener(new TaskRunner(new HistoryWriteDao(this, handler), 4), Runnable::run);
            return "PendingTask";
        });
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        CallbackToFutureAdapter.Completer<Object> completer = pending.getAndSet(null);
        if (completer == null) {
            return;
        }
        try {
            completer.set(call.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
