package callbacks

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/** Kind 24 (the one a serializer lookup makes): the classifier of the first of [types], the element class an array serializer needs. */
class ArgumentsProvider(private val types: List<KType>, @JvmField val kind: Int) : () -> KClassifier? {
    override fun invoke(): KClassifier? = types[0].classifier
}
