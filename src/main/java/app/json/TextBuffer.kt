package app.json

/**
 * A growing char buffer that JSON text is written into: [array] holds the characters, [size]
 * counts the used ones.
 */
class TextBuffer(initialCapacity: Int = 128) {
    @JvmField
    var array: CharArray = CharArray(initialCapacity)

    @JvmField
    var size: Int = 0

    /** Makes room for [additional] more characters after [oldSize]. */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val needed = oldSize + additional
        if (array.size <= needed) {
            array = array.copyOf(maxOf(needed, array.size * 2))
        }
    }

    fun write(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }

    override fun toString(): String = String(array, 0, size)
}
