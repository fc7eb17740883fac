// Stand-in for Firebase Crashlytics' internal settings cache file (not served; a crash-report service is not rebuilt).
package q3;

import java.io.File;

/** The file the fetched settings are cached in (u). */
public class d_2 {
    public final Object u;

    public d_2(File file) {
        u = file;
    }
}
