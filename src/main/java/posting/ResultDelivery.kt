package posting

import androidx.core.util.Consumer

/** Hands [value] to [consumer] on the thread that runs it: the reply of a background request (kind 21). */
class ResultDelivery(@JvmField val kind: Int, private val consumer: Consumer<Any?>, private val value: Any?) : Runnable {
    override fun run() {
        consumer.accept(value)
    }
}
