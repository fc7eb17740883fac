package app.adapters

import androidx.arch.core.util.Function

/** A Kotlin function as an androidx Function (kind 7: the mapping of a combined result). */
class FunctionAdapter(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = function(input)
}
