package random

import java.util.Random

/** A [Random2] that draws from a java.util.Random given by [getRandom]. */
abstract class RandomProvider(@Suppress("UNUSED_PARAMETER") kind: Int) : Random2() {

    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        if (bitCount <= 0) 0 else getRandom().nextInt() ushr (32 - bitCount)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextDouble(): Double = getRandom().nextDouble()
}
