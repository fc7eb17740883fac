package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** The context key exception handlers are found under. */
public final class HandlerKey {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> instance = CoroutineExceptionHandler.Key;

    private HandlerKey() {
    }
}
