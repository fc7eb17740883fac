package dimension;

import android.content.res.Resources;
import android.util.TypedValue;

/** Converts sizes in display units (dp, sp, ...) to pixels on this device. */
public final class DisplayUnits {

    private DisplayUnits() {
    }

    /** The size in pixels; the first argument names where the metrics come from and is not read. */
    public static float applyDimension(String metricsSource, int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }
}
