package random

/**
 * A source of random numbers. Every kind only has to give [nextBits]; the others are built from it.
 * [defaultRandom] is the generator the app shares; it draws from [defaultProvider], which gives each
 * thread a java.util.Random of its own.
 */
abstract class Random2 {

    /** The lowest [bitCount] bits (0..32) of the result are random, the others are 0. */
    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(): Int = nextBits(32)

    /** A value from 0 (inclusive) to [until] (exclusive). */
    open fun nextInt(until: Int): Int = nextInt(0, until)

    /** A value from [from] (inclusive) to [until] (exclusive). */
    open fun nextInt(from: Int, until: Int): Int = nextLong(from.toLong(), until.toLong()).toInt()

    open fun nextLong(): Long = (nextInt().toLong() shl 32) + nextInt()

    /** A value from [from] (inclusive) to [until] (exclusive). */
    open fun nextLong(from: Long, until: Long): Long {
        require(until > from) { "Random range is empty: [$from, $until)." }
        val size = until - from
        if (size > 0) {
            // Draws again while the value falls in the incomplete last block, so each result is
            // equally likely.
            val limit = Long.MAX_VALUE - Long.MAX_VALUE % size
            var bits: Long
            do {
                bits = nextLong() ushr 1
            } while (bits >= limit)
            return from + bits % size
        }
        // The range is wider than Long.MAX_VALUE: draw until a value lands in it.
        while (true) {
            val value = nextLong()
            if (value in from until until) return value
        }
    }

    /** A value from 0.0 (inclusive) to 1.0 (exclusive). */
    open fun nextDouble(): Double = ((nextBits(26).toLong() shl 27) + nextBits(27)) / (1L shl 53).toDouble()

    companion object {
        @JvmField
        val defaultProvider: RandomProvider = PerThreadRandom()

        @JvmField
        val defaultRandom: Random2 = DefaultRandom()
    }
}
