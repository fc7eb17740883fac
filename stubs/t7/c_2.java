// Stand-in for Firebase Remote Config's rollouts interop assignment, as Crashlytics reads it (not served; a crash-report service is not rebuilt).
package t7;

/** One rollout assignment: rollout id (b), parameter key (c), variant id (d), value (e), template version (f). */
public class c_2 {
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final long f;

    public c_2(String rolloutId, String parameterKey, String variantId, String parameterValue, long templateVersion) {
        b = rolloutId;
        c = parameterKey;
        d = variantId;
        e = parameterValue;
        f = templateVersion;
    }
}
