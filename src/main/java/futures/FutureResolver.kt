package futures

/** Starts the work of a future and attaches the completer that ends it (AppUtils.executeRequest). */
interface FutureResolver {
    /** Returns a tag naming the work for debugging, or null to keep the resolver's class. */
    fun attachCompleter(completer: FutureCompleter<*>): Any?
}
