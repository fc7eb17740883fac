package events

/** An event that carries only its [kind]. */
class SimpleEvent(@JvmField val kind: Int)
