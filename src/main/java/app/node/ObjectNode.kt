package app.node

/** A node holding named children, in the order of the map it is given. */
class ObjectNode(@JvmField val children: Map<String?, Any?>) : Node
