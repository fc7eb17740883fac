/*
 * Function picked by kind: 0 passes the argument to the delegate function; any other kind throws
 * IllegalStateException naming delegate as the database, with the argument as cause.
 */
package app.base

class ErrorMappingFunction(private val delegate: Any, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (delegate as (Any?) -> Any?)(p1)
            else -> {
                throw IllegalStateException("Unable to open database '" + delegate as String + "'. Was a proper path / name used in Room's database builder?", p1 as Throwable)
            }
        }
    }
}
