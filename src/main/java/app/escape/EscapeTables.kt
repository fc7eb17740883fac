package app.escape

/**
 * How each character below 128 is escaped in a JSON string. A marker of 0 writes the character as
 * it is, 1 writes the whole string in [STRINGS], and any other marker is the character written
 * after a backslash.
 */
object EscapeTables {
    @JvmField
    val STRINGS: Array<String?> = arrayOfNulls(128)

    @JvmField
    val MARKERS: ByteArray = ByteArray(128)

    init {
        for (c in 0 until 32) {
            STRINGS[c] = "\\u" + String.format("%04x", c)
            MARKERS[c] = 1
        }
        val pairs = listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')
        for ((c, marker) in pairs) {
            STRINGS[c.code] = "\\" + marker
            MARKERS[c.code] = marker.code.toByte()
        }
    }
}
