// Stand-in for Firebase Crashlytics' internal workers (not served; a crash-report service is not rebuilt).
package N6;

/** The background workers: a common one, a disk-write one and a data-transport one. */
public class c_2 {
    public final d_2 a = new d_2();
    public final d_2 b = new d_2();
    public final d_2 c = new d_2();
}
