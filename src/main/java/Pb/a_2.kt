package Pb

import java.util.concurrent.CancellationException

/**
 * Ends the collection of a flow from inside its collector once no more values are wanted
 * (kotlinx.coroutines keeps its own such exception internal); [owner] is the collector that ended it.
 */
class a_2(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
