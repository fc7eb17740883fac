package util

/** Argument checks of the app's own code. */
object Args {
    /** Throws NullPointerException when [value] is null, as a required argument check. */
    @JvmStatic
    fun requireValue(value: Any?) {
        if (value == null) throw NullPointerException("value")
    }
}
