package cameraconfig

/** An unchanging copy of a builder's options. */
class OptionsSnapshot private constructor(private val values: Map<String, Any?>) {

    /** The value of [option]; throws IllegalArgumentException when it is not set. */
    fun retrieve(option: String): Any? {
        require(values.containsKey(option)) { "Option does not exist: $option" }
        return values[option]
    }

    companion object {
        @JvmStatic
        fun from(options: MutableOptions): OptionsSnapshot = OptionsSnapshot(LinkedHashMap(options.values))
    }
}
