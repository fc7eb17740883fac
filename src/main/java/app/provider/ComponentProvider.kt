package app.provider

/** A component built around the one dependency it was given. */
class ComponentProvider(@JvmField val dependency: Any?)

/** A component built from every registered [ComponentProvider]. */
class ComponentSetProvider(@JvmField val providers: Set<ComponentProvider>)
