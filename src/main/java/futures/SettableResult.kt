package futures

import com.google.common.util.concurrent.AbstractFuture

/** A future that is ended from outside by [set] or [setException]. */
class SettableResult<T> : AbstractFuture<T>() {
    public override fun set(value: T?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
