// Stand-in for Firebase Crashlytics' internal settings controller (not served; a crash-report service is not rebuilt).
package U6;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

/** Holds the current settings, the cache file and the parser; starts on the defaults. */
public class b_2 {
    public final Context a;
    public final IdManager b;
    public final Parser c = new Parser();
    public final q3.d_2 e;
    public final AtomicReference<a_2> h_3;
    public final AtomicReference<TaskCompletionSource<a_2>> i = new AtomicReference<>(new TaskCompletionSource<>());

    public b_2(Context context, String instanceId) {
        a = context;
        b = new IdManager(instanceId);
        e = new q3.d_2(new File(context.getFilesDir(), ".com.google.firebase.crashlytics/settings.json"));
        h_3 = new AtomicReference<>(new a6.e_2(0).i(new a6.e_2(0), new JSONObject()));
    }

    /** The install's id (f). */
    public static class IdManager {
        public final String f;

        IdManager(String id) {
            f = id;
        }
    }

    /** Picks the transform by settings_version (3 is read, others get the defaults). */
    public static class Parser {
        public a_2 B(JSONObject json) {
            a6.e_2 clock = new a6.e_2(0);
            c_2 transform = json.optInt("settings_version") == 3 ? new e7.d_2(0) : clock;
            return transform.i(clock, json);
        }
    }
}
