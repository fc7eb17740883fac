// Stand-in for Firebase Crashlytics' internal breadcrumb source (not served; a crash-report service is not rebuilt).
package L6;

public interface a_2 {
    void f(M6.q_2 handler);
}
