package app.sync

import java.util.Collections

/** Makes lists that several threads may add to and read. */
object ListFactory {
    @JvmStatic
    fun create(): MutableList<Any?> = Collections.synchronizedList(ArrayList())
}
