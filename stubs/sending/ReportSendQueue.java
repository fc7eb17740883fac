// Stand-in for Firebase Crashlytics' internal report send queue (not served; a crash-report service is not rebuilt).
package sending;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.atomic.AtomicInteger;
import model.CrashReport;

/** Spaces out report sends by rate and backoff; no report is ever sent, so its queue never fills. */
public class ReportSendQueue {
    /** Counts reports dropped since the last send. */
    public static class DropCounter {
        public final AtomicInteger count = new AtomicInteger();
    }

    public final double ratePerMinute;
    public final double backoffBase;
    public final DropCounter dropCounter = new DropCounter();

    public ReportSendQueue(double ratePerMinute, double backoffBase) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
    }

    /** No report is sent: the task fails with the report unsent. */
    public void sendReport(CrashReport report, TaskCompletionSource<CrashReport> done) {
        done.trySetException(new IllegalStateException("Crash reports are not sent: " + report.sessionId));
    }

    /** The backoff grows only while the queue is full, which it never is here. */
    public int backoffExponent() {
        return 0;
    }
}
