// Stand-in for Firebase Crashlytics' internal common utilities (not served; a crash-report service is not rebuilt).
package M6;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;

public final class h_2 {
    private h_2() {}

    /** Closes the stream when there is one; a failure is logged with the message. */
    public static void b(Closeable closeable, String message) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
