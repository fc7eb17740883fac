/*
 * Checks that appendEscaped wraps a string in quotes and escapes the quote, backslash, newline and
 * U+0001, while é and ] pass through unchanged.
 */
package json.writer

import org.junit.Assert.assertEquals
import org.junit.Test

class JsonStringEscaperTest {
    private fun escape(s: String) = StringBuilder().also { JsonStringEscaper.appendEscaped(it, s) }.toString()

    @Test
    fun escapesQuotesBackslashesAndControlCharacters() {
        assertEquals("\"a\\\"b\\\\c\\nd\\u0001é]\"", escape("a\"b\\c\nd\u0001é]"))
        assertEquals("\"plain\"", escape("plain"))
    }
}
