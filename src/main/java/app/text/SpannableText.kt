/*
 * Keeps span writes off a PrecomputedText: on API 28 and up, the first setSpan or removeSpan
 * replaces such a delegate with a SpannableString copy. Every later call, reads included, then
 * goes to that copy, while reads before any write see the original.
 */
package app.text

import android.os.Build
import android.text.PrecomputedText
import android.text.Spannable
import android.text.SpannableString

/**
 * A Spannable over [delegate] that may be written: a PrecomputedText, whose spans cannot change, is
 * copied into a SpannableString before the first write.
 */
class SpannableText(private var delegate: Spannable) : Spannable {

    private fun writable(): Spannable {
        // The version check comes first because PrecomputedText exists only from API 28; below
        // that the delegate is always used as given.
        if (Build.VERSION.SDK_INT >= 28 && delegate is PrecomputedText) {
            // Assigning back to the delegate makes the copy permanent, so spans written now stay
            // visible to the read methods below.
            delegate = SpannableString(delegate)
        }
        return delegate
    }

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) = writable().setSpan(what, start, end, flags)

    override fun removeSpan(what: Any?) = writable().removeSpan(what)

    /**
     * Reads never trigger the copy; they see whichever object the delegate is at that moment.
     */
    override fun <T : Any?> getSpans(start: Int, end: Int, type: Class<T>?): Array<T> = delegate.getSpans(start, end, type)

    override fun getSpanStart(tag: Any?): Int = delegate.getSpanStart(tag)

    override fun getSpanEnd(tag: Any?): Int = delegate.getSpanEnd(tag)

    override fun getSpanFlags(tag: Any?): Int = delegate.getSpanFlags(tag)

    override fun nextSpanTransition(start: Int, limit: Int, type: Class<*>?): Int = delegate.nextSpanTransition(start, limit, type)

    override val length: Int get() = delegate.length

    override fun get(index: Int): Char = delegate[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = delegate.subSequence(startIndex, endIndex)

    override fun toString(): String = delegate.toString()
}
