// Stand-in for Firebase Crashlytics' internal report persistence (not served; a crash-report service is not rebuilt).
package S6;

import java.io.File;
import java.util.List;

/** The stored reports, in the folders of its file store. */
public class a_2 {
    public final b_2 b;

    public a_2(b_2 files) {
        b = files;
    }

    /** Deletes the files, folders with all they hold. */
    public static void a(List<File> files) {
        for (File file : files) {
            File[] children = file.listFiles();
            if (children != null) a(c_2.h(children));
            file.delete();
        }
    }
}
