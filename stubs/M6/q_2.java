// Stand-in for Firebase Crashlytics' internal breadcrumb handler (not served; a crash-report service is not rebuilt).
package M6;

/** Hands breadcrumbs to the core. */
public class q_2 {
    public final l_2 a;

    public q_2(l_2 core) {
        a = core;
    }
}
