package app.node

/** A node of a tree of values that [ObjectNode] holds by name. */
interface Node
