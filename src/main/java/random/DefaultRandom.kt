/*
 * Hands every random request to Random2.defaultProvider, either through its own methods or through
 * the Random it returns from getRandom(). The class adds two helpers: nextDoubleInRange, which
 * takes a double in [from, until), and nextBoundedInt. Java serialization calls writeReplace, so
 * Entity is written in place of an instance.
 */
package random

import format.ByteFormatter
import java.io.Serializable
import kotlin.math.abs

class DefaultRandom : Random2(), Serializable {
    private fun writeReplace(): Any = Entity

    override fun nextBits(bitCount: Int): Int {
        return Random2.defaultProvider.nextBits(bitCount)
    }

    override fun nextInt(): Int {
        return Random2.defaultProvider.nextInt()
    }

    override fun nextInt(from: Int, until: Int): Int {
        return Random2.defaultProvider.nextInt(from, until)
    }

    override fun nextLong(): Long {
        return Random2.defaultProvider.nextLong()
    }

    override fun nextLong(from: Long, until: Long): Long {
        return Random2.defaultProvider.nextLong(from, until)
    }

    fun nextDoubleInRange(from: Double, until: Double): Double {
        val provider = Random2.defaultProvider
        require(until > from) { ByteFormatter.rangeMessage(from, until) }
        val size = until - from
        // The halved path is taken only when until - from is infinite but both bounds are finite.
        // For example, from = -Double.MAX_VALUE and until = Double.MAX_VALUE gives half =
        // MAX_VALUE * fraction, which is added twice.
        val result = if (size.isInfinite() && abs(from) <= Double.MAX_VALUE && abs(until) <= Double.MAX_VALUE) {
            // Both bounds are halved so that a range wider than Double.MAX_VALUE does not overflow.
            val fraction = provider.getRandom().nextDouble()
            val half = (until / 2 - from / 2) * fraction
            from + half + half
        } else {
            from + provider.getRandom().nextDouble() * size
        }
        // Rounding can make result equal until, so it is stepped down to the largest double below
        // until to keep the upper bound exclusive.
        return if (result >= until) Math.nextAfter(until, Double.NEGATIVE_INFINITY) else result
    }

    fun nextBoundedInt(until: Int): Int {
        return Random2.defaultProvider.getRandom().nextInt(until)
    }
}
