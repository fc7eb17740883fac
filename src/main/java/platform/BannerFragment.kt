package platform

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/** What a serializer lookup asks of the platform about a type (the serialization library keeps its own internal). */
object BannerFragment {
    /** The class [type] names; a type parameter or another classifier has none. */
    @JvmStatic
    fun kClassOf(type: KType): KClass<*> = when (val classifier = type.classifier) {
        is KClass<*> -> classifier
        is KTypeParameter -> throw IllegalArgumentException(
            "Captured type parameter $classifier from generic non-reified function. Such functionality cannot be " +
                "supported because $classifier is erased, either specify serializer explicitly or make calling " +
                "function inline with reified $classifier."
        )
        else -> throw IllegalArgumentException("Only KClass supported as classifier, got $classifier")
    }

    /** Whether values of [type] are serialized polymorphically: an interface has no serializer of its own. */
    @JvmStatic
    fun isPolymorphic(type: KClass<*>): Boolean = type.java.isInterface
}
