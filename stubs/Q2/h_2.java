// Stand-in for Firebase Crashlytics' internal send-reports continuation (not served; a crash-report service is not rebuilt).
package Q2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Sends the unsent reports once collection is approved: there are none, and nothing is sent. */
public class h_2 implements SuccessContinuation<Object, Object> {
    private final Object owner;

    public h_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public Task<Object> then(Object settings) {
        return Tasks.forResult(null);
    }
}
