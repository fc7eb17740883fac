package random

import java.io.Serializable

/** What a serialized DefaultRandom is written as; reading it back gives the shared generator. */
object Entity : Serializable {
    private fun readResolve(): Any = Random2.defaultRandom
}
