package app.text

/**
 * A char sequence that a regular expression reads from; it stops the match with an exception
 * once the thread is interrupted, so a slow pattern can be abandoned.
 */
class GuardedCharSequence(private val inner: CharSequence?) : CharSequence {
    private val text: CharSequence = inner ?: ""

    override val length: Int get() = text.length

    override fun get(index: Int): Char {
        if (Thread.currentThread().isInterrupted) throw IllegalStateException("match interrupted")
        return text[index]
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = GuardedCharSequence(text.subSequence(startIndex, endIndex))

    override fun toString(): String = text.toString()
}
