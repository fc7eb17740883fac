package widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.update.AdStateReporter
import app.data.DataItem
import app.data.ItemConverter
import app.util6.c0_2
import cc.o_2
import com.facebook.appevents.g_2
import json.writer.C_2
import N9.S_2
import S2.t_2

/**
 * Behaviour is chosen by id; any id without its own case returns Unit.
 */
class ActionFunction<T>(val id: Int) : (T) -> Any? {

    /**
     * Each branch casts p to the type it needs, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p: T): Any? = when (id) {
        0 -> {
            (p as Intent).putExtra("KEY_NOTIFY_TYPE", 412)
            Unit
        }
        1 -> {
            (p as Intent).putExtra("KEY_NOTIFY_TYPE", 410)
            Unit
        }
        2 -> {
            AdStateReporter.report(false)
            Unit
        }
        3 -> {
            val kClass = p as Gb.b_2<*>
            // The second lookup is tried only when c0_2.g accepts the class; otherwise the result
            // is null.
            t_2.y(kClass) ?: if (c0_2.g(kClass)) Xb.e_2(kClass) else null
        }
        4 -> {
            val kClass = p as Gb.b_2<*>
            val serializer = t_2.y(kClass) ?: if (c0_2.g(kClass)) Xb.e_2(kClass) else null
            serializer?.let { g_2.w(it) }
        }
        // True only for Activity contexts.
        5 -> (p as Context) is Activity
        6 -> Unit
        7 -> {
            val builder = p as Zb.a_2
            Zb.a_2.a(builder, "JsonPrimitive", o_2(S_2(13)))
            Zb.a_2.a(builder, "JsonNull", o_2(S_2(14)))
            Zb.a_2.a(builder, "JsonLiteral", o_2(S_2(15)))
            Zb.a_2.a(builder, "JsonObject", o_2(S_2(16)))
            Zb.a_2.a(builder, "JsonArray", o_2(S_2(17)))
            Unit
        }
        8 -> {
            val entry = p as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value
            val builder = StringBuilder()
            // Writes the key as a quoted JSON string
            C_2.a(builder, key)
            // The value goes in via toString, unquoted: key a with value 1 gives "a":1.
            builder.append(':').append(value).toString()
        }
        9 -> {
            val s = (p as String)
            // Rejects empty, whitespace-only and "null" in any letter case.
            !(s.isBlank() || "null".equals(s, ignoreCase = true))
        }
        10 -> {
            val value = p as Int
            value == 11 || value == 26 || value == 22
        }
        11 -> {
            val view = p as View
            app.browser.ads.AppHelper.openUrl(view.context, null, null)
            Unit
        }
        12 -> (p as D2.c_2).i0()
        13 -> {
            val statement = p as D2.c_2
            buildList {
                // Reads the first column of each remaining row; toInt truncates values outside Int
                // range.
                while (statement.i0()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        // Joins the elements with no separator.
        19 -> (p as List<*>).joinToString("")
        20 -> Unit
        21 -> ItemConverter.convert(p as DataItem)
        else -> Unit
    }
}
