/*
 * Keeps a use-case builder's options in an insertion-ordered map: insert overwrites by name, and
 * retrieve reads by name and throws IllegalArgumentException for any name never inserted.
 */
package cameraconfig

/** The options a use-case builder collects, by option name. */
open class MutableOptions protected constructor(@JvmField val values: LinkedHashMap<String, Any?>) : WritableConfig {

    override fun retrieve(option: String): Any? {
        // A key inserted with a null value still passes this check, so retrieve returns null for
        // it.
        require(values.containsKey(option)) { "Option does not exist: $option" }
        return values[option]
    }

    override fun insert(option: String, value: Any?) {
        values[option] = value
    }

    companion object {
        @JvmStatic
        fun create(): MutableOptions = MutableOptions(LinkedHashMap())
    }
}
