package futures

/**
 * Ends the [future] it was handed to; [result] ends when the future is cancelled, so the work can
 * stop. [tag] names the work.
 */
class FutureCompleter<T> {
    @JvmField var tag: Any? = null
    @JvmField var future: ListenableFuture<T>? = null
    @JvmField var result: SettableResult<Void?>? = null

    fun set(value: T?): Boolean = future?.delegate?.set(value) == true

    fun setException(throwable: Throwable): Boolean = future?.delegate?.setException(throwable) == true
}
