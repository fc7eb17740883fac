package app.camera

/** Readable names of the result codes a processing node reports. */
object CodeNames {
    @JvmStatic
    fun nameOf(code: Int): String = when (code) {
        1 -> "SUCCESS"
        2 -> "CANCELLED"
        3 -> "FAILED"
        else -> "UNKNOWN($code)"
    }
}
