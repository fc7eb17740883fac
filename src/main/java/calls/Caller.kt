package calls

import support.Target

/** A caller that tells whether it matches a target. */
fun interface Caller {
    fun matches(other: Target?): Boolean
}
