package app.checks

/** Checks the app makes on values handed to it. */
object NullChecks {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun checkNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
