// Stand-in for Firebase Crashlytics' internal rollout assignment (not served; a crash-report service is not rebuilt).
package O6;

/** One rollout assignment as it is kept with a report. */
public class b_2 {
    public final String rolloutId;
    public final String variantId;
    public final String parameterValue;
    public final String parameterKey;
    public final long templateVersion;

    public b_2(String rolloutId, String variantId, String parameterValue, String parameterKey, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterValue = parameterValue;
        this.parameterKey = parameterKey;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) return false;
        b_2 o = (b_2) other;
        return rolloutId.equals(o.rolloutId) && variantId.equals(o.variantId) && parameterValue.equals(o.parameterValue)
                && parameterKey.equals(o.parameterKey) && templateVersion == o.templateVersion;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(rolloutId, variantId, parameterValue, parameterKey, templateVersion);
    }
}
