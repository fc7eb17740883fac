// Stand-in for Firebase Crashlytics' internal file store (not served; a crash-report service is not rebuilt).
package S6;

import java.io.File;

/** The report folders under one root. */
public class b_2 {
    public final Object w;
    public final Object y;
    public final Object z;
    public final Object A;

    public b_2(File root) {
        w = new File(root, "open-sessions");
        y = new File(root, "reports");
        z = new File(root, "priority-reports");
        A = new File(root, "native-reports");
    }
}
