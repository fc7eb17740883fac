package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

/**
 * The join for LegacySavedStateHandleController.attachHandleIfNeeded under its shrunk name: that
 * object is internal to the lifecycle library, so Kotlin callers cannot reach it under its real
 * name (Java can).
 */
public final class T_2 {
    private T_2() {
    }

    /** attachHandleIfNeeded: keeps the view model's saved state handle attached to the registry. */
    public static void a(ViewModel viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
        LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, registry, lifecycle);
    }

    /** runOnNextRecreation of OnRecreation: attaches the handles again after the next recreation. */
    public static void b(SavedStateRegistry registry) {
        registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation.class);
    }
}
