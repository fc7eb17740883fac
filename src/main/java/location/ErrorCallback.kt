package location

/** A position callback of [kind] 1: hands the position on to [target]. */
class ErrorCallback(@JvmField val kind: Int, private val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(position: Any?): Any? = (target as (Any?) -> Any?).invoke(position)
}
