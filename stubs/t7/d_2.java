// Stand-in for Firebase Remote Config's rollouts interop state, as Crashlytics reads it (not served; a crash-report service is not rebuilt).
package t7;

import java.util.List;

/** The rollout assignments Remote Config publishes. */
public class d_2 {
    public final List<Object> a;

    public d_2(List<Object> assignments) {
        a = assignments;
    }
}
