// Stand-in for Firebase Crashlytics' internal rollouts state (not served; a crash-report service is not rebuilt).
package O6;

import java.util.ArrayList;
import java.util.List;

/** The current rollout assignments. */
public class n_2 {
    private final List<b_2> rollouts = new ArrayList<>();

    /** Replaces the assignments; true when they changed. */
    public synchronized boolean c(List<?> assignments) {
        if (rollouts.equals(assignments)) return false;
        rollouts.clear();
        for (Object item : assignments) rollouts.add((b_2) item);
        return true;
    }

    /** A copy of the current assignments. */
    public synchronized List<b_2> a() {
        return new ArrayList<>(rollouts);
    }
}
