/*
 * Lookup table that turns a Lifecycle.Event ordinal into a small case number for a switch.
 */
package app.media3;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    // Lifecycle event ordinal -> switch case index
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized to hold every event so any ordinal is a valid index; events not set below, such as
        // ON_CREATE and ON_ANY, keep 0, apart from the 1 to 5 assigned here.
        int[] values = new int[Lifecycle.Event.values().length];
        // Each entry sits in its own try, so a constant missing from the runtime library is
        // skipped instead of failing class initialisation.
        try {
            values[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            values[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            values[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = values;
    }
}
