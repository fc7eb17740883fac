/*
 * Maps a Kotlin class reference to its Java Class object.
 */
package app.jvm

import kotlin.reflect.KClass

object ClassMapping {
    @JvmStatic
    fun javaClassOf(key: KClass<*>): Class<*> = key.java
}
