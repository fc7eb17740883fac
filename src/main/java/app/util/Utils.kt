/*
 * Stateless helpers, most of them joining strings in a fixed argument order, plus maps from small
 * integers to names or flags and thin wrappers that build a ViewModelProvider or fetch a
 * ClassHandle. Helpers that take a StringBuilder append to the caller's builder and return its
 * whole text, so the appended parts stay in it.
 */
package app.util

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.room.util.TableInfo
import ads.mediation.InitCallbackHolder
import app.reflect.ClassHandle
import app.reflect.ClassRegistry
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.Intrinsics

object Utils {

    /**
     * For example a=1, b=3, c=5L: Long.hashCode(5) is 5, so the result is (1+5)*3=18.
     */
    fun hashCombine(a: Int, b: Int, c: Long): Int {
        return (a + java.lang.Long.hashCode(c)) * b
    }

    /**
     * Parts go in the order c, a, d, b, e, so (2, 3, "x=", ", y=", ")") gives "x=2, y=3)".
     */
    fun buildString(a: Int, b: Int, c: String, d: String, e: String): String {
        return buildString {
            append(c)
            append(a)
            append(d)
            append(b)
            append(e)
        }
    }

    /**
     * Returns only for null and throws ClassCastException for any other value.
     */
    fun checkNull(a : Any?) {
        if (a != null) {
            throw ClassCastException()
        }
    }

    /**
     * Puts a table's column under key and starts the table's (empty) set of foreign keys, as a
     * schema check does. The returned set is new, empty and unrelated to the map.
     */
    fun putAndCreateSet(map: HashMap<String, TableInfo.Column>, key: String, value: TableInfo.Column, capacity: Int): HashSet<Any?> {
        // An existing column under the same key is replaced.
        map[key] = value
        return HashSet<Any?>(capacity)
    }

    /**
     * Appends lowercase hex with no prefix: 255 gives "ff" and -1 gives "ffffffff".
     */
    fun appendHex(value: Int, sb: StringBuilder): String {
        sb.append(Integer.toHexString(value))
        return sb.toString()
    }

    fun appendBoolChar(sb: StringBuilder, value: Boolean, ch: Char): String {
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    /**
     * Returns 1 to 4 unchanged and throws NullPointerException for any other value.
     */
    fun toIndex(num: Int): Int {
        return when (num) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    /**
     * Unknown codes return the literal text "null", not a null reference.
     */
    fun getPhaseName(num: Int): String = when (num) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }

    /**
     * Codes 4 and 5 are true, 1 to 3 are false, and any other code throws.
     */
    fun isTerminal(num: Int): Boolean {
        return when (num) {
            1 -> false
            2 -> false
            3 -> false
            4 -> true
            5 -> true
            else -> throw NullPointerException()
        }
    }

    fun getJsonTokenName(token: Int): String = when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }

    /**
     * Builds the provider from the store, factory and extras passed as factory, owner and task,
     * each of which must be non-null. activity is then checked, with tag used as the name in the
     * exception.
     */
    fun createViewModel(
        factory: ViewModelStore?,
        owner: Factory?,
        task: CreationExtras?,
        activity: Class<*>?,
        tag: String?,
    ): ViewModelProvider {
        val provider = ViewModelProvider(factory!!, owner!!, task!!)
        Intrinsics.checkNotNullParameter(activity, tag)
        return provider
    }

    /**
     * Consumes one element from iter, and throws if that element is null or iter is empty. The
     * exception is returned to the caller, not thrown.
     */
    fun castError(iter: Iterator<*>): ClassCastException {
        iter.next()!!::class.java
        return ClassCastException()
    }

    fun newBuilder2(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    fun newBuilder3(a: Int, b: String, c: String): StringBuilder {
        // The builder starts with b, so (5, "a", "b") gives "a5b".
        return StringBuilder(b).append(a).append(c)
    }

    fun newBuilder5(a: Int, b: Int, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(c).append(a).append(d).append(b).append(e)
    }

    @JvmStatic
    fun appendString(a: String, b: String?): String {
        return buildString {
            append(a)
            append(b)
        }
    }

    /**
     * Both holders are appended through their toString.
     */
    fun appendParts(prefix: String, e: InitCallbackHolder, a: String, b: InitCallbackHolder): String {
        return buildString {
            append(prefix)
            append(e)
            append(a)
            append(b)
        }
    }

    @JvmStatic
    fun concat4(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }

    fun concat2(a: String, b: String): String {
        return a + b
    }

    fun appendLongChar(sb: StringBuilder, value: Long, ch: Char): String {
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    /**
     * str comes before the builder's text, so sb "xy" with str "ab" gives "abxy", and sb itself is
     * not changed.
     */
    fun appendBuilder(sb: StringBuilder, str: String): String {
        return buildString {
            append(str)
            append(sb)
        }
    }

    @JvmStatic
    fun concat3(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * All three checks test the same handle and differ only in the name they report. The first one
     * alone throws when the lookup returned null.
     */
    fun createHolder(errorText: Class<*>, ktMessage: String, prefix: String, suffix: String): ClassHandle {
        val handle = ClassRegistry.lookup(errorText)
        Intrinsics.checkNotNullParameter(handle, ktMessage)
        Intrinsics.checkNotNullParameter(handle, prefix)
        Intrinsics.checkNotNullParameter(handle, suffix)
        return handle
    }

    /** [prefix] directly followed by [text], e.g. an indent put before a line. */
    @JvmStatic
    fun combine(prefix: String?, text: String): String = prefix + text

    @JvmStatic
    fun concatToBuilder(a: String, b: String): StringBuilder = StringBuilder(a).append(b)

    /** Appends [value] and [end] to [sb] and returns its whole text. */
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Long, end: Char): String = sb.append(value).append(end).toString()
}
