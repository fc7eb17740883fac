package app.ref

/** A Boolean that lambdas share and change. */
class BooleanHolder(@JvmField var value: Boolean = false)

/** An Int that lambdas share and change. */
class IntHolder(@JvmField var value: Int = 0)
