// Stand-in for Firebase Crashlytics' internal settings (not served; a crash-report service is not rebuilt).
package U6;

/** Settings as parsed; c is when they expire (ms). */
public class a_2 {
    public final long c;

    public a_2(long expiresAt) {
        c = expiresAt;
    }
}
