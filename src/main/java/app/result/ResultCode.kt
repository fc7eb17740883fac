package app.result

/** The code a node's job ended with. */
class ResultCode(@JvmField val code: Int)
