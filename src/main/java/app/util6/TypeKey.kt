package app.util6

import app.browser.reflect.TypeDescriptor

/** A type argument as a cache key: equal when the types are equal. */
data class TypeKey(val type: TypeDescriptor)
