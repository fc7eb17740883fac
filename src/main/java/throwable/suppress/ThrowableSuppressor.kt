package throwable.suppress

/**
 * 通过反射调用 Throwable.addSuppressed。
 */
open class ThrowableSuppressor() {

    /**
     * 带参构造函数，参数未使用。
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    /**
     * 将异常添加到压制异常列表.
     *
     * @param cause 接收压制异常的异常
     * @param exception 被压制的异常
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = SuppressMethodHolder.addSuppressedMethod
        // Does nothing when the method was not found.
        method?.invoke(cause, exception)
    }
}
