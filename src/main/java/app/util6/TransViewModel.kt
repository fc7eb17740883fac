package app.util6

import app.binding.Binding
import app.browser.reflect.ClassKey

/**
 * The roles a merged callback class plays for the translate screen (an entry was deleted, the
 * session closed) and as a serializer cache (the serializer for a class).
 */
interface TransViewModel {
    fun markDeleted() {}
    fun closeSession() {}
    fun getBinding(key: ClassKey): Binding? = null
    fun resolveInstance(key: ClassKey): Binding? = getBinding(key)

    /** The serializer cached for [key], as a lookup by type asks for it. */
    fun get(key: ClassKey): Binding? = getBinding(key)
}
