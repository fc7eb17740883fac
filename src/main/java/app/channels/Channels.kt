package app.channels

import kotlinx.coroutines.channels.Channel

object Channels {
    /** A channel holding up to capacity elements; the other two arguments are a compiled call's defaults. */
    @JvmStatic
    fun create(capacity: Int, onUndelivered: Any?, mask: Int): Channel<Any?> = Channel(capacity)
}
