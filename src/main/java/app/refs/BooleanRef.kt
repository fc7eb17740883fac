package app.refs

/** A Boolean that lambdas share and change. */
class BooleanRef(@JvmField var value: Boolean = false)
