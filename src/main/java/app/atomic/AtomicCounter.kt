package app.atomic

import java.util.concurrent.atomic.AtomicInteger

/** A counter, starting at 0, shared between threads. */
class AtomicCounter(@JvmField val kind: Int) {
    @JvmField val count = AtomicInteger()
}
