// Stand-in for Firebase Crashlytics' internal report with its session id (not served; a crash-report service is not rebuilt).
package model;

/** A crash report of one session. */
public class CrashReport {
    public final String sessionId;

    public CrashReport(String sessionId) {
        this.sessionId = sessionId;
    }
}
