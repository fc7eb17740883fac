package lookup

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/** The serializer lookups by class that a lookup by type rests on (the serialization library keeps its own internal). */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object StatementUtil {
    /** The serializer of a class without type arguments: its own or a built-in one, else null. */
    @JvmStatic
    fun builtinBinding(type: KClass<*>): KSerializer<*>? = type.serializerOrNull()

    /** The serializers of [types] from [module]; null when one is missing and [failOnMissing] is false (else that one throws). */
    @JvmStatic
    fun argumentBindings(module: SerializersModule, types: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
        if (failOnMissing) {
            types.map { module.serializer(it) }
        } else {
            types.map { module.serializerOrNull(it) ?: return null }
        }

    /** The serializer of [type] with the serializers of its type arguments: a built-in collection's, an array's, or the class's own; else null. */
    @JvmStatic
    fun parametrizedBinding(type: KClass<*>, args: List<KSerializer<Any?>>, elementClassifier: () -> KClassifier?): KSerializer<*>? =
        when (type) {
            Collection::class, List::class, MutableList::class, ArrayList::class -> ListSerializer(args[0])
            HashSet::class, Set::class, MutableSet::class, LinkedHashSet::class -> SetSerializer(args[0])
            HashMap::class, Map::class, MutableMap::class, LinkedHashMap::class -> MapSerializer(args[0], args[1])
            Map.Entry::class -> MapEntrySerializer(args[0], args[1])
            Pair::class -> PairSerializer(args[0], args[1])
            Triple::class -> TripleSerializer(args[0], args[1], args[2])
            else -> if (type.java.isArray) {
                ArraySerializer(elementClassifier() as KClass<Any>, args[0])
            } else {
                generatedBinding(type, args)
            }
        }

    /** The serializer the serialization plugin generated for a generic class: its companion's serializer(...) with one serializer a type argument. */
    private fun generatedBinding(type: KClass<*>, args: List<KSerializer<Any?>>): KSerializer<*>? {
        val companion = try {
            type.java.getDeclaredField("Companion").apply { isAccessible = true }.get(null)
        } catch (e: ReflectiveOperationException) {
            return null
        } ?: return null
        val method = try {
            companion.javaClass.getDeclaredMethod("serializer", *Array(args.size) { KSerializer::class.java })
        } catch (e: NoSuchMethodException) {
            return null
        }
        return method.invoke(companion, *args.toTypedArray()) as? KSerializer<*>
    }
}
