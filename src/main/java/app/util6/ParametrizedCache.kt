package app.util6

import app.browser.reflect.ClassKey
import kotlin.reflect.KType

/** Caches what is computed for a class with a list of type arguments. */
interface ParametrizedCache {
    fun resolveCached(key: ClassKey, types: ArrayList<KType>): Any?

    /** The cached result for [key] with [types], as a lookup by type asks for it. */
    fun getParametrized(key: ClassKey, types: List<KType>): Any? = resolveCached(key, ArrayList(types))
}
