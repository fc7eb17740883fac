package random

import java.util.Random

/** Hands each thread its own java.util.Random, made the first time the thread asks. */
class RandomThreadLocal(@Suppress("UNUSED_PARAMETER") kind: Int) : ThreadLocal<Random>() {

    override fun initialValue(): Random = Random()
}
