package app.media3

/** The holder a task-executor supplier reads: [u] holds the object that carries the context. */
class A_2(@JvmField val u: Any?)
