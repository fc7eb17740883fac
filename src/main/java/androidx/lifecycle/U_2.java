package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

/**
 * The join for SavedStateHandlesProvider under its shrunk name: that class is internal to the
 * lifecycle library, so Kotlin callers cannot reach it under its real name (Java can).
 */
public final class U_2 {
    private final SavedStateHandlesProvider provider;

    public U_2(SavedStateRegistry registry, ViewModelStoreOwner owner) {
        provider = new SavedStateHandlesProvider(registry, owner);
    }

    /** performRestore: reads the handles' state back from the registry. */
    public void b() {
        provider.performRestore();
    }
}
