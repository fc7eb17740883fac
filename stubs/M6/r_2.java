// Stand-in for Firebase Crashlytics' internal log-write job (not served; a crash-report service is not rebuilt).
package M6;

/** Writes one log line of the core's session; no session log is kept, as no report is ever made. */
public class r_2 implements Runnable {
    private final l_2 core;
    private final long elapsed;
    private final String message;
    private final int kind;

    public r_2(l_2 core, long elapsed, String message, int kind) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
