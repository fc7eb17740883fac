package app.component

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/** A firebase component factory under the app's name for its create call. */
interface ComponentRegistrar2 : ComponentFactory<Any?> {
    fun createComponent(container: ComponentContainer): Any?

    override fun create(container: ComponentContainer): Any? = createComponent(container)
}
