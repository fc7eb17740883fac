// Stand-in for Firebase Crashlytics' internal core (not served; a crash-report service is not rebuilt).
package M6;

/** The core: its start time, its workers and its controller. */
public class l_2 {
    public final long d = System.currentTimeMillis();
    public final N6.c_2 o = new N6.c_2();
    public final n_2 x = new n_2(o);
}
