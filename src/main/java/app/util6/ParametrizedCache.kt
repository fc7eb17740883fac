package app.util6

import app.browser.reflect.ClassKey
import app.browser.reflect.TypeDescriptor

/** Caches what is computed for a class with a list of type arguments. */
interface ParametrizedCache {
    fun resolveCached(key: ClassKey, types: ArrayList<TypeDescriptor>): Any?
}
