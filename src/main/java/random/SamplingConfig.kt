package random

import java.util.Random

/** The random sources used to sample events and to pick entries. */
class SamplingConfig(private val provider: RandomProvider) {

    fun generator(): Random = provider.getRandom()

    companion object {
        @JvmField
        val shared = SamplingConfig(Random2.defaultProvider)

        @JvmField
        val DEFAULT: Random2 = Random2.defaultRandom
    }
}
