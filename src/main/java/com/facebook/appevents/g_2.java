package com.facebook.appevents;

import kotlin.jvm.internal.Intrinsics;

/**
 * The join for kotlin.jvm.internal.Intrinsics.checkNotNull under its shrunk name, for the Kotlin
 * callers that check a value they just made.
 */
public final class g_2 {
    private g_2() {
    }

    /** checkNotNull: throws NullPointerException when the value is null. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
