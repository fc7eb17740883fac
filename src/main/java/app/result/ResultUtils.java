package app.result;

/**
 * The Result helpers that compiled coroutine bodies call on the value they are resumed with: a
 * failure value holds the throwable, and throwOnFailure rethrows it. They hand on to Kotlin's own.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** Rethrows the throwable a failure value holds; any other value passes. */
    public static void throwOnFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }

    /** Same as {@link #throwOnFailure}. */
    public static void checkFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }

    /** The failure value that holds the exception, to resume a continuation with. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** The throwable a failure value holds, else null. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }

    /** Same as {@link #createFailure}. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /**
     * Starts [block] in [scope]; bit 1 of [defaults] set means the default (empty) context, as the
     * compiled launch calls pass it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
                                                kotlin.jvm.functions.Function2 block, int defaults) {
        kotlin.coroutines.CoroutineContext used = (defaults & 1) != 0 || context == null
                ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context;
        return kotlinx.coroutines.BuildersKt.launch(scope, used, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }
}
