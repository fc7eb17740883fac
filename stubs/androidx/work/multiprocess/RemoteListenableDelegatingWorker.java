// Stand-in for WorkManager's multi-process worker (androidx.work:work-multiprocess is not served):
// it would run its work in another process of the app, and there is none here, so the work ends
// as failed.
package androidx.work.multiprocess;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class RemoteListenableDelegatingWorker extends ListenableWorker {
    public RemoteListenableDelegatingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return Futures.immediateFuture(Result.failure());
    }
}
