package random

import java.util.Random

// Gives each thread its own Random.
internal class PerThreadRandom : RandomProvider(0) {
    @JvmField
    val randoms = RandomThreadLocal(0)

    override fun getRandom(): Random = randoms.get()
}
