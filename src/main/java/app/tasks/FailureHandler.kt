package app.tasks

/** Told how a future ended: its result, or the failure. */
typealias FailureHandler = androidx.camera.core.impl.utils.futures.FutureCallback<Any?>
