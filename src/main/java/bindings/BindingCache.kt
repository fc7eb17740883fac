/*
 * Builds serializers for a class on demand and hands them out through four holders. Two are keyed
 * by class alone and two by class plus type arguments, each pair in a plain and a nullable form.
 * The nullable holders only wrap what classBinding or parametrizedBinding returns.
 */
package bindings

import app.binding.Binding
import app.data.ResourceWrapper
import app.holder.MultiHolder
import app.util6.ParametrizedCache
import app.util6.TransViewModel
import callbacks.ArgumentsProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import lookup.StatementUtil
import platform.BannerFragment
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * The serializers found by class, kept for the lookups by type (the serialization library keeps its
 * own caches internal): by class, nullable by class, and by class with type arguments, plain and nullable.
 */
@Suppress("UNCHECKED_CAST")
object BindingCache {
    @JvmField
    val classCache: TransViewModel = MultiHolder({ type: KClass<*> -> classBinding(type) })

    /**
     * When classBinding gives null, the ?. keeps the result null instead of making a nullable
     * serializer, so a class with no serializer gives null from both class holders.
     */
    @JvmField
    val nullableClassCache: TransViewModel = MultiHolder({ type: KClass<*> -> (classBinding(type) as KSerializer<Any>?)?.nullable })

    @JvmField
    val parametrizedCache: ParametrizedCache =
        ResourceWrapper({ type: KClass<*>, types: List<KType> -> parametrizedBinding(type, types) })

    @JvmField
    val nullableParametrizedCache: ParametrizedCache =
        ResourceWrapper({ type: KClass<*>, types: List<KType> -> (parametrizedBinding(type, types) as KSerializer<Any>?)?.nullable })

    /**
     * A built-in serializer comes first. Only a class without one that isPolymorphic accepts gets
     * a PolymorphicSerializer; any other class gives null.
     */
    private fun classBinding(type: KClass<*>): Binding? =
        StatementUtil.builtinBinding(type) ?: if (BannerFragment.isPolymorphic(type)) PolymorphicSerializer(type as KClass<Any>) else null

    private fun parametrizedBinding(type: KClass<*>, types: List<KType>): Binding? {
        // The argument serializers are resolved against an empty module, and the !! throws
        // NullPointerException whenever argumentBindings returns null.
        val args = StatementUtil.argumentBindings(EmptySerializersModule(), types, true)!!
        return StatementUtil.parametrizedBinding(type, args, ArgumentsProvider(types, 24))
    }
}
