package cameraconfig

/** A use-case configuration whose options can be read and set by option name. */
interface WritableConfig {
    /** The value of [option]; throws IllegalArgumentException when it is not set. */
    fun retrieve(option: String): Any?

    fun insert(option: String, value: Any?)
}
