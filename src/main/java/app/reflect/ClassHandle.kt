package app.reflect

import kotlin.reflect.KClass

/** The Kotlin class of a Java class. */
typealias ClassHandle = KClass<*>

object ClassRegistry {
    @JvmStatic
    fun lookup(type: Class<*>): ClassHandle = type.kotlin
}
