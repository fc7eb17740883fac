package text

/** Small string and list helpers the callers share. */
object KeyFormatter {

    /** The parts joined into one string, each as its toString (null as "null"). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    /** value between prefix and suffix. */
    @JvmStatic
    fun surround(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    /** The element offset places from the end: offset 1 is the last one. */
    @JvmStatic
    fun fromEnd(offset: Int, list: List<*>): Any? = list[list.size - offset]
}
