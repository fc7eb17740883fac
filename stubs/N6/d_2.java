// Stand-in for Firebase Crashlytics' internal single worker (not served; a crash-report service is not rebuilt).
package N6;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs submitted jobs one after another on its own thread. */
public class d_2 implements Executor {
    public final ExecutorService n = Executors.newSingleThreadExecutor();

    public void a(Runnable job) {
        n.execute(job);
    }

    @Override
    public void execute(Runnable job) {
        n.execute(job);
    }
}
