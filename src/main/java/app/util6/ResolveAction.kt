package app.util6

import app.binding.Binding
import app.browser.reflect.ClassKey
import app.holder.MultiHolder

/** Computes the cache entry of [key] with the compute function the holder keeps. */
class ResolveAction(private val holder: MultiHolder, private val key: ClassKey) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = Resolved((holder.holderCreator as (ClassKey) -> Binding?).invoke(key))
}
