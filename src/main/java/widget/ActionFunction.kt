/*
 * Packs many small, unrelated operations into one function type chosen by id, so one class can be
 * passed wherever a one-argument lambda is expected. invoke casts its argument to the type that id
 * expects, so a mismatched argument throws ClassCastException. Ids that do no work, unknown ids
 * included, return Unit.
 */
package widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.update.AdStateReporter
import app.data.DataItem
import app.data.ItemConverter
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
class ActionFunction<T>(val id: Int) : (T) -> Any? {

    override fun invoke(p: T): Any? = when (id) {
        // Ids 0 and 1 add a notification-type extra to the given Intent in place and return Unit.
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
            val kClass = p as KClass<Any>
            // An interface without a serializer of its own gets the polymorphic one; otherwise the
            // result is null.
            kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
        }
        // Same lookup as id 3, wrapped so the serializer also accepts null; the result stays null
        // when no serializer is found.
        4 -> {
            val kClass = p as KClass<Any>
            val serializer = kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            serializer?.nullable
        }
        5 -> (p as Context) is Activity
        6 -> Unit
        7 -> {
            // Declares five named elements, one per JSON element kind, on the descriptor being
            // built.
            val builder = p as ClassSerialDescriptorBuilder
            builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
            builder.element("JsonNull", JsonNull.serializer().descriptor)
            builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
            builder.element("JsonObject", JsonObject.serializer().descriptor)
            builder.element("JsonArray", JsonArray.serializer().descriptor)
            Unit
        }
        8 -> {
            // Formats a map entry as a JSON member: key "a" with value 1 gives "a":1, and the
            // value is appended through toString without quotes.
            val entry = p as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value
            val builder = StringBuilder()
            // Writes the key as a quoted JSON string
            builder.append(JsonPrimitive(key).toString())
            builder.append(':').append(value).toString()
        }
        9 -> {
            // "abc" gives true, while " " and "NULL" give false.
            val s = (p as String)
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
        // Advances one row and returns whether a row was produced.
        12 -> (p as SQLiteStatement).step()
        13 -> {
            // Reads column 0 of each remaining row as a long narrowed to Int, so rows 3 and 7 give
            // [3, 7].
            val statement = p as SQLiteStatement
            buildList {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        // Joins the elements with no separator, so ["a", "b"] gives "ab".
        19 -> (p as List<*>).joinToString("")
        20 -> Unit
        21 -> ItemConverter.convert(p as DataItem)
        else -> Unit
    }
}
