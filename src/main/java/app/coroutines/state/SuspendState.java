package app.coroutines.state;

/** The states a coroutine body reports (Kotlin's CoroutineSingletons, for the Java bodies). */
public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
