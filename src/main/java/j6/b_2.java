package j6;

import kotlin.ResultKt;

/**
 * The join for kotlin.ResultKt.throwOnFailure under its shrunk name, for the Kotlin coroutine
 * bodies: Kotlin cannot call that internal function under its real name (Java callers call it
 * directly).
 */
public final class b_2 {
    private b_2() {
    }

    /** throwOnFailure: throws the exception that a failed result holds. */
    public static void q(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
