/*
 * Collects small static helpers, marked @JvmStatic so Java calls them as static methods. They
 * cover string joins on new or caller-owned StringBuilders, small integer formulas, span and
 * RelativeLayout parameter builders, and accessors returning objects from imported library
 * classes. Methods that take a StringBuilder append to it, so the caller's builder keeps the added
 * text. Several of them return that builder's whole content.
 */
package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.anythink.core.common.d.t_2
import com.anythink.core.common.u.q_2

import bytes.EmptyBytes

import java.util.Collections

import kotlin.jvm.internal.Intrinsics

import app.reflect.ClassRegistry as ClassRefFactory
import app.reflect.ClassHandle as KClassRef

object StringHelper {

    /**
     * start and end must lie within the builder's length; style is a Typeface style such as
     * Typeface.BOLD.
     */
    @JvmStatic
    fun applyStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        builder.setSpan(StyleSpan(style), start, end, flags)
    }

    @JvmStatic
    fun reportMessage(tag: String, message: String) {
        com.anythink.core.common.t.e_2.a(tag, message, t_2.b().r())
    }

    /**
     * Appends b, mid and suffix to a in that order and returns nothing, so the result is read from
     * a.
     */
    @JvmStatic
    fun appendAll(a: StringBuilder, b: String, mid: String, suffix: String) {
        a.append(b)
        a.append(mid)
        a.append(suffix)
    }

    /**
     * Multiplies before dividing: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11. Int arithmetic
     * wraps on overflow.
     */
    @JvmStatic
    fun scaleAndOffset(value: Int, factor: Int, divisor: Int, offset: Int): Int {
        return (value * factor / divisor) + offset
    }

    /**
     * Int.hashCode() is the value itself, so (5, 1, 31) gives (5 + 1) * 31 = 186.
     */
    @JvmStatic
    fun combineHash(value: Int, offset: Int, factor: Int): Int {
        return (value.hashCode() + offset) * factor
    }

    /**
     * Divides first, dropping the remainder: (7, 2, 3, 1) gives 3 * 3 + 1 = 10.
     */
    @JvmStatic
    fun divideMultiplyAdd(value: Int, divisor: Int, factor: Int, offset: Int): Int {
        return (value / divisor) * factor + offset
    }

    /**
     * String.hashCode gives the same value for the same text on every run; the product wraps on
     * overflow.
     */
    @JvmStatic
    fun hashWithString(offset: Int, factor: Int, text: String): Int {
        return (text.hashCode() + offset) * factor
    }

    /**
     * Adds one rule; anchor is a view id for relative verbs, or RelativeLayout.TRUE for
     * parent-aligned ones.
     */
    @JvmStatic
    fun createRelativeLayoutParams(w: Int, h: Int, verb: Int, anchor: Int): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(w, h).apply { addRule(verb, anchor) }
    }

    @JvmStatic
    fun getCacheManager(): com.anythink.core.common.res.b_2 {
        return com.anythink.core.common.res.b_2.a(t_2.b().g())
    }

    /**
     * Takes a cache object of the type that getCacheFactory returns.
     */
    @JvmStatic
    fun getCacheEntry(cache: com.anythink.core.d.c_2): com.anythink.core.d.a_2 {
        return cache.b(t_2.b().p())
    }

    @JvmStatic
    fun getCacheFactory(): com.anythink.core.d.c_2 {
        return com.anythink.core.d.c_2.a(t_2.b().g())
    }

    /**
     * Order is prefix, first, placeID, second: (1, 2, "p", "x") gives "p1x2".
     */
    @JvmStatic
    fun concatWithNumbers(first: Int, second: Int, prefix: String, placeID: String): String {
        return StringBuilder(prefix).append(first).append(placeID).append(second).toString()
    }

    /**
     * (3, "px") gives "3px".
     */
    @JvmStatic
    fun concatIntString(number: Int, suffix: String): String {
        return "$number$suffix"
    }

    @JvmStatic
    fun appendIntAndString(number: Int, suffix: String, sb: StringBuilder): String {
        sb.append(number)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * b is read as a regular expression, and every match in a is replaced by the builder's whole
     * content. Any $ or \ in that content is read as a group reference.
     */
    @JvmStatic
    fun appendDpReplace(ctx: Context, value: Float, builder: StringBuilder, a: String, b: String): String {
        builder.append(q_2.b(ctx, value))
        return a.replace(b.toRegex(), builder.toString())
    }

    @JvmStatic
    fun appendExceptionLabel(rv: RecyclerView, sb: StringBuilder): String {
        // RecyclerView's own label (package-private there): its identity, adapter, layout and context.
        sb.append(" ").append(rv.javaClass.name).append('@').append(Integer.toHexString(rv.hashCode()))
            .append(", adapter:").append(rv.adapter).append(", layout:").append(rv.layoutManager)
            .append(", context:").append(rv.context)
        // Returns everything in sb, including text it held before the label.
        return sb.toString()
    }

    @JvmStatic
    fun appendClassName(clazz: Class<*>, prefix: String): String {
        return StringBuilder(prefix).append(clazz).toString()
    }

    /**
     * A null value appears as "null".
     */
    @JvmStatic
    fun appendObject(value: Any?, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun appendInt(prefix: String, number: Int): String {
        return StringBuilder(prefix).append(number).toString()
    }

    @JvmStatic
    fun appendFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * Follows the same rules as appendDpReplace: b is a pattern, and the replacement is sb's whole
     * content after the number.
     */
    @JvmStatic
    fun replaceWithNumber(sb: StringBuilder, number: Int, a: String, b: String): String {
        sb.append(number)
        return a.replace(b.toRegex(), sb.toString())
    }

    @JvmStatic
    fun appendLongAndString(sb: StringBuilder, number: Long, suffix: String): String {
        sb.append(number)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringAndChar(sb: StringBuilder, group: String, c: Char): String {
        sb.append(group)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, group: String, c: String): String {
        sb.append(group)
        sb.append(c)
        return sb.toString()
    }

    /**
     * (5, "id=", ";") gives a builder holding "id=5;".
     */
    @JvmStatic
    fun newBuilderWithLong(number: Long, a: String, b: String): StringBuilder {
        return StringBuilder(a).append(number).append(b)
    }

    @JvmStatic
    fun newBuilderFrom(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    /**
     * Each call wraps a new HashMap. Iterating it still needs a synchronized block on the returned
     * map.
     */
    @JvmStatic
    fun newSynchronizedMap(): MutableMap<Any?, Any?> {
        return Collections.synchronizedMap(HashMap())
    }

    @JvmStatic
    fun checkAndResolveClass(
        owner: Class<*>?,
        ownerName: String,
        target: Class<*>,
        resultName: String,
        returnName: String
    ): KClassRef {
        // Throws if owner is null, reporting ownerName as the parameter name. The looked-up handle
        // is then checked under resultName and returnName.
        Intrinsics.checkNotNullParameter(owner, ownerName)
        val result = ClassRefFactory.lookup(target)
        Intrinsics.checkNotNullParameter(result, resultName)
        Intrinsics.checkNotNullParameter(result, returnName)
        return result
    }

    /**
     * Passes the five values one at a time, in argument order, to EmptyBytes.accept.
     */
    @JvmStatic
    fun logFiveInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        EmptyBytes.accept(first)
        EmptyBytes.accept(second)
        EmptyBytes.accept(third)
        EmptyBytes.accept(fourth)
        EmptyBytes.accept(fifth)
    }

    /** [prefix] followed by [value], e.g. " " and 3 give " 3". */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    /** [value] followed by [suffix], e.g. 12 and "/500" give "12/500". */
    @JvmStatic
    fun concat(value: Int, suffix: String): String = value.toString() + suffix

    /** The message about a binding tag that was not expected: [message] followed by the [tag] received. */
    @JvmStatic
    fun concat(tag: Any?, message: String): String = message + tag

    /** The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits (names cache files after URLs). */
    @JvmStatic
    fun md5(text: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /** The text without leading and trailing white space, ideographic spaces included. */
    @JvmStatic
    fun trimSpace(text: CharSequence?): String =
        text?.toString()?.trim { it.isWhitespace() || it == '\u3000' || it == '\u00a0' } ?: ""

    /**
     * A null text appends the four characters "null", as StringBuilder.append does.
     */
    @JvmStatic
    fun builderOf(text: String?): StringBuilder = StringBuilder().append(text)
}
