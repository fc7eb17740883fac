package app.concurrent

/** A result that comes later (and can be cancelled). */
typealias PendingResult = com.google.common.util.concurrent.ListenableFuture<*>
