package app.install

/** Registration status of an installation, stored as 1..5; the file holds it as 0..4. */
object InstallStatus {
    @JvmStatic
    fun allValues(count: Int): IntArray = IntArray(count) { it + 1 }

    @JvmStatic
    fun toJsonString(status: Int): Int = status - 1

    /** The code of an enum state in a switch over its constants in declaration order: ordinal + 1. */
    @JvmStatic
    fun codeOf(state: Enum<*>): Int = state.ordinal + 1
}
