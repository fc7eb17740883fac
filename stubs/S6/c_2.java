// Stand-in for Firebase Crashlytics' internal user metadata (not served; a crash-report service is not rebuilt).
package S6;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The user metadata: its rollouts state (z) and the workers it writes with (w). */
public class c_2 {
    public final Object z = new O6.n_2();
    public final Object w;
    /** The rollouts state last written (kept in memory; nothing goes to disk). */
    public volatile Object writtenRollouts;

    public c_2(N6.c_2 workers) {
        w = workers;
    }

    /** The files as a list; none when the listing failed. */
    public static List<File> h(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
