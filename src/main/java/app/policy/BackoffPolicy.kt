package app.policy

/** How many events are kept before older ones are dropped. */
class BackoffPolicy(@JvmField val maxEvents: Int)
