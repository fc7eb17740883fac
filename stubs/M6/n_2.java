// Stand-in for Firebase Crashlytics' internal controller (not served; a crash-report service is not rebuilt).
package M6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FilenameFilter;

/** The controller: its files, workers and report state. There are never reports to send. */
public class n_2 {
    /** Picks the native-crash marker files of a session. */
    public static final FilenameFilter r = (dir, name) -> name.startsWith(".ae");

    public final DataCollection b = new DataCollection();
    public final N6.c_2 e;
    public final S6.b_2 g = new S6.b_2(new File(System.getProperty("java.io.tmpdir"), ".crashlytics"));
    public final ReportCoordinator m = new ReportCoordinator(g);
    public final TaskCompletionSource<Void> q = new TaskCompletionSource<>();

    public n_2(N6.c_2 workers) {
        e = workers;
    }

    /** Whether unsent reports are waiting: there are none. */
    public static Task<Boolean> a(n_2 controller) {
        return Tasks.forResult(false);
    }

    /** Holds the task that is resolved when data collection is approved. */
    public static class DataCollection {
        public final Object y = new TaskCompletionSource<Void>();
    }

    /** Keeps the report files; sending finds none. */
    public static class ReportCoordinator {
        public final Object v;

        ReportCoordinator(S6.b_2 files) {
            v = new S6.a_2(files);
        }

        public Task<Void> y(java.util.concurrent.Executor executor, String sessionId) {
            return Tasks.forResult(null);
        }
    }
}
